#!/usr/bin/env bash
# Android resource step of the Maven build (generate-sources):
#  1. unpacks the AARs that maven-dependency-plugin copied into target/aar (classes onto the class path),
#  2. compiles the resources with Debian's aapt into target/resources.ap_ and the libraries' R classes,
#  3. writes the config through which Robolectric finds the manifest and the resources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar-x $T/generated-sources/r
mkdir -p $T/aar-x $T/classes $T/test-classes $T/generated-sources/r
ress=() pkgs=()
for aar in $T/aar/test/*.aar; do
  name=$(basename "$aar" .aar); dir=$T/aar-x/$name; out=$T/test-classes
  [ -f "$T/aar/main/$name.aar" ] && out=$T/classes
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $out; done
  [ "$out" = $T/classes ] || continue
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  [ -d "$dir/res" ] || continue
  # aapt 1 cannot read three forms that newer AARs use
  find "$dir/res" -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
  case $name in material-*) find "$dir/res" -path '*layout*' -name '*.xml' -exec sed -i 's#="@id/#="@+id/#g' {} + ;; esac
  ress+=(-S "$dir/res")
done
# packages whose R only stubs/res serves
pkgs+=(com.support.dialog com.support.preference com.support.tips)
aapt package -f --auto-add-overlay --no-version-vectors -m -J $T/generated-sources/r \
  -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res -S stubs/res "${ress[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
# the app's own packages hold their R by hand
for p in $(cd src/main/java && find . -name R.java -printf '%h\n'); do rm -f "$T/generated-sources/r/$p/R.java"; done
mkdir -p $T/test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.coloros.systemclone\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
