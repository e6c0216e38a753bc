#!/usr/bin/env bash
# generate-sources: unpack AARs into the class folders, jetify MaterialEditText, link resources with aapt, write R classes and Robolectric's test config
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target A=target/aar G=target/generated-sources/r
mkdir -p $T/classes $T/test-classes/com/android/tools $G src/main/assets
# jetify AARs built on the old support library
for f in $A/main/com.rengwuxian.materialedittext.*.aar; do
  [ -e "$f.jetified" ] || { java -cp "$1" build/Jetify.java "$f" "$f.tmp" && mv "$f.tmp" "$f" && touch "$f.jetified"; }
done
# unpack each AAR: classes.jar and libs/*.jar into the class folder, res/ kept for aapt
res=()
for f in $A/main/*.aar $A/test/*.aar; do
  n=$(basename "$f" .aar) x=$A/x/$n out=$T/classes
  if [[ $f == $A/test/* ]]; then [ -e $A/main/$n.aar ] && continue; x=$A/xt/$n out=$T/test-classes; fi
  rm -rf $x && mkdir -p $x && unzip -qo "$f" -d $x
  for j in $x/classes.jar $x/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out; done
  [[ $out == $T/classes && -d $x/res ]] && res+=(-S $x/res)
done
rm -f $T/classes/META-INF/MANIFEST.MF $T/test-classes/META-INF/MANIFEST.MF
find $T/classes $T/test-classes -name module-info.class -delete
# patch the aapt2 forms that aapt v1 rejects
find $A/x -path '*/res/*' -name '*.xml' -exec sed -i -E -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' \
  -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' -e 's#"@id/#"@+id/#g' {} +
# link all resources; app R from aapt, library R from each R.txt with the final ids
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" -A src/main/assets --min-sdk-version 21 --target-sdk-version 29 \
  --output-text-symbols target -J $G -F target/resources.ap_
libs=()
for r in $A/x/*/R.txt; do
  [ -s "$r" ] && libs+=("pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$(dirname "$r")/AndroidManifest.xml" | head -1)" "$r")
done
awk -v gen=$G -f build/r.awk target/R.txt "${libs[@]}"
# resources for Robolectric
printf '%s\n' "android_resource_apk=$T/resources.ap_" "android_merged_manifest=$PWD/src/main/AndroidManifest.xml" \
  "android_merged_assets=$PWD/src/main/assets" "android_custom_package=com.tinder.magicBee" > $T/test-classes/com/android/tools/test_config.properties
