/*
 * Feeds the home RecyclerView. Each bind writes the category's French title into the cell, loads
 * assets/<imageFile>.png into its picture through Glide, and sets a click handler that passes that
 * category to the CategoryListener. The list is held by reference, so a new list goes in through
 * updateList, which also tells the RecyclerView to redraw every cell.
 */
package com.pellera.english.kids.french;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Grid cells of the home screen: each category's French title and its asset picture. A tap hands
 * the category to the listener.
 */
public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.ViewHolder> {

    private ArrayList<Category> categories;
    private Context mContext;
    private CategoryListener listener;

    public CategoryListAdapter(ArrayList<Category> categories, Context context, CategoryListener listener) {
        this.categories = categories;
        mContext = context;
        this.listener = listener;
    }

    public interface CategoryListener {
        void onCategorySelected(Category category);
    }

    public void updateList(ArrayList<Category> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the cell to itself later.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_lesson, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Captured as final so the click handler reports the category this cell was bound to;
        // rebinding the holder replaces the handler.
        final Category category = categories.get(position);
        holder.titleTv.setText(category.getTitle());
        Glide.with(mContext)
                .load("file:///android_asset/" + category.getImageFile() + ".png")
                .into(holder.imageIv);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so the adapter must be built with
                // one.
                listener.onCategorySelected(category);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        ImageView imageIv;

        ViewHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.title_tv);
            imageIv = itemView.findViewById(R.id.image_iv);
        }
    }
}
