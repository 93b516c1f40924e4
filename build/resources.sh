#!/bin/bash
# Called by pom.xml in generate-sources, with target/ as $1. Unpacks the AARs that Maven copied
# (their classes into target/classes, Robolectric's test AARs into target/test-classes), links the
# app's and the AARs' resources with aapt2 at the ids of res/values/public.xml, writes the
# libraries' R classes (the app keeps its committed R.java) and Robolectric's test_config.properties.
set -euo pipefail
T=$1
APP=$(cd "$(dirname "$0")/.." && pwd)/src/main
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
GEN=$T/generated-sources/r

rm -rf "$T/aar" "$T/res" "$GEN"
mkdir -p "$T/aar" "$T/res" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"

unpack() { # aar, folder, classes folder
    unzip -qo "$1" -d "$2"
    for jar in "$2"/classes.jar "$2"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$3"; fi
    done
}
for aar in "$T"/test-aars/*.aar; do unpack "$aar" "$T/aar/test-$(basename "$aar" .aar)" "$T/test-classes"; done

links=() packages=()
for aar in "$T"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    unpack "$aar" "$T/aar/$name" "$T/classes"
    if [ -d "$T/aar/$name/res" ] && [ -n "$(ls -A "$T/aar/$name/res")" ]; then
        aapt2 compile --dir "$T/aar/$name/res" -o "$T/res/$name.zip"
        links+=(-R "$T/res/$name.zip")
    fi
    packages+=("$(grep -o 'package="[^"]*"' "$T/aar/$name/AndroidManifest.xml" | cut -d'"' -f2)")
done

aapt2 compile --dir "$APP/res" -o "$T/res/app.zip"
aapt2 link -o "$T/app.ap_" -I "$FRAMEWORK" --manifest "$APP/AndroidManifest.xml" \
    "${links[@]}" -R "$T/res/app.zip" --auto-add-overlay -A "$APP/assets" \
    --java "$GEN" --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)"
rm -f "$GEN/com/pellera/english/kids/french/R.java"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$APP/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_custom_package=com.pellera.english.kids.french
EOF
