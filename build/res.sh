#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs listed in target/aars.txt (classes into
# target/classes, test-only ones into target/test-classes), makes R and target/resources.ap_
# with Debian's aapt, and writes the config that tells Robolectric where they are.
set -euo pipefail
T=target
rm -rf $T/aar
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/tmp
res=() assets=() packages=()
for f in $(tr ':' '\n' < $T/test-aars.txt); do
  d=$T/aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  if ! tr ':' '\n' < $T/aars.txt | grep -qxF "$f"; then
    unzip -qo "$d/classes.jar" -d $T/test-classes
    continue
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  if [ -d "$d/res" ]; then
    # aapt v1 does not read some newer library XML
    find "$d/res" -path '*/values*' -name '*.xml' -exec perl -pi -e 's/<id name=/<item type="id" name=/g; s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g; s/<attr format="[^"]*"\s+(name="android:)/<attr $1/g' {} +
    find "$d/res" -name '*.xml' -not -path '*/values*' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
    res+=(-S "$d/res")
  fi
  [ -d "$d/assets" ] && assets+=(-A "$d/assets")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # only the packages whose classes read their own R
  if { unzip -p "$d/classes.jar" || true; } | grep -aqF "${pkg//.//}/R\$"; then packages+=("$pkg"); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  -A src/main/assets "${assets[@]}" -J $T/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.dgrtyj.ndfet.msdwrt
EOF
