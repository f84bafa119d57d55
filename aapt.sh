#!/usr/bin/env bash
# Build step (generate-sources): unpacks the support library AARs onto the class paths and makes
# R for the app and every library package, and the resource apk that Robolectric reads, with one
# aapt call.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
RES=() PKGS=()

unpack() { # aar, class folder
    local d=${1%.aar}
    rm -rf "$d" && mkdir -p "$d" "$2" && unzip -qo "$1" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$2"
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        RES+=(-S "$d/res")
        PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
}

for a in "$T"/aar/*.aar; do unpack "$a" "$T/classes"; done
for a in "$T"/test-aar/*.aar; do [ -f "$a" ] && unpack "$a" "$T/test-classes"; done

mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    -S src/main/res "${RES[@]}" -A src/main/assets \
    --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.garlevio.dressing.sauces
EOF
