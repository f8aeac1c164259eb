#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (pom.xml): unpacks every aar dependency, puts the classes of
# each aar's classes.jar in target/aar-classes, makes R and the resource package with Debian's aapt,
# and writes Robolectric's test_config.properties.
# Arguments: the project folder and the Android framework apk.
set -euo pipefail
base=$1; framework=$2
target=$base/target
rm -rf "$target/aar" "$target/aar-classes" "$target/generated-sources/r"
mkdir -p "$target/aar" "$target/aar-classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res=(-S "$base/src/main/res")
packages=()
for aar in "$target"/aars/*.aar; do
    dir=$target/aar/$(basename "$aar" .aar)
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    if [ -f "$dir/classes.jar" ]; then (cd "$target/aar-classes" && jar xf "$dir/classes.jar"); fi
    # An androidx aar gives its classes only: its resources clash with the support libraries' ones.
    if [[ $(basename "$aar") != androidx.* ]] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
rm -rf "$target/aar-classes/META-INF"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res[@]}" -I "$framework" \
    --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"
# The first commit keeps its own com/galrera/comuteparent/Manifest.java.
rm -f "$target/generated-sources/r/com/galrera/comuteparent/Manifest.java"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.galrera.comuteparent
PROPS
