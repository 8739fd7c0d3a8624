#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the AARs' classes on the class path, links the
# app's and the AARs' resources with Debian's aapt2 into R.java and the resource apk Robolectric
# loads, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
AAPT2=/usr/lib/android-sdk/build-tools/debian/aapt2
[ -x "$AAPT2" ] || AAPT2=$(command -v aapt2)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $T/flat $T/generated-sources/r
mkdir -p $T/aar $T/flat $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
packages=()
libs=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $T/classes
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes; done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    "$AAPT2" compile --dir "$dir/res" -o "$T/flat/$name.zip"
    libs+=(-R "$T/flat/$name.zip")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
"$AAPT2" compile --dir src/main/res -o $T/flat/app.zip
"$AAPT2" link --auto-add-overlay -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml \
  "${libs[@]}" -R $T/flat/app.zip --java $T/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -o $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=taldevio.tcm
PROPS
