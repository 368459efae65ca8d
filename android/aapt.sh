#!/usr/bin/env bash
# Called by Maven (generate-sources) with the local repository as $1. Compiles src/main/res together with the res/ of every AAR
# that android/sync-aars.sh listed in .android/libs.txt, with Debian's aapt (v1):
#  - target/generated-sources/aapt: R.java for the app package and for each AAR package (same ids)
#  - target/app.ap_: resources.arsc + compiled manifest + res files, read by Robolectric
#  - target/test-classes/com/android/tools/test_config.properties telling Robolectric where they are
set -euo pipefail
cd "$(dirname "$0")/.."
# pom.xml changed but Maven still resolved (all jars already there): bring .android/ in line with it
bash android/sync-aars.sh "$1"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
GEN=target/generated-sources/aapt
rm -rf "$GEN" && mkdir -p "$GEN" target/test-classes/com/android/tools
# R.java (src/main/java) is the app's R: its numbers are pinned with <public> lines generated from it,
# and the R.java that aapt writes for the app's own package is dropped.
IDS=target/res-ids/values
rm -rf target/res-ids && mkdir -p "$IDS"
{ echo '<resources>'
  # style names lose their dots in R (Theme.Rocinante -> Theme_Rocinante)
  awk '/static final class/ { type = $5 } /public static int/ { sub(";", "", $6); if (type == "style") gsub("_", ".", $4); printf "    <public type=\"%s\" name=\"%s\" id=\"0x%x\" />\n", type, $4, $6 }' \
      src/main/java/com/fenlavio/rocinante/R.java
  echo '</resources>'; } > "$IDS/r_java_ids.xml"
LIBS=() PKGS=()
while read -r pkg dir; do
  LIBS+=(-S "$dir/res"); PKGS+=("$pkg")
done < .android/libs.txt
# No manifest merger: the manifest compiled is the app's plus the activity that ui-test-manifest
# declares for createComposeRule(). Robolectric reads activities from the compiled one in app.ap_.
sed 's#</application>#    <activity android:name="androidx.activity.ComponentActivity" android:exported="false" />\n    </application>#' \
  src/main/AndroidManifest.xml > target/AndroidManifest.xml
aapt package -f -m --auto-add-overlay \
  -M target/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res -S target/res-ids "${LIBS[@]}" \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -J "$GEN" -F target/app.ap_
PKG=$(grep -oE 'package="[^"]+"' src/main/AndroidManifest.xml | cut -d'"' -f2)
rm "$GEN/${PKG//.//}/R.java"
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/target/AndroidManifest.xml
android_resource_apk=$PWD/target/app.ap_
android_custom_package=$PKG
PROPS
