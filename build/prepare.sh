#!/usr/bin/env bash
# Runs before the compile (Maven's generate-sources): copies the sources of src/main/java that
# build/pending.txt does not name into target/app-src, unpacks the AARs that Maven copied into
# target/aars (test-only ones into target/test-classes), and links the app's res with the AARs'
# res through Debian's aapt2: R classes for every R package the code imports, and the resource
# apk that Robolectric loads (target/test-classes/com/android/tools/test_config.properties).
# `build/prepare.sh res` redoes the resources alone (after a change under src/main/res).
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
T=target
mkdir -p $T
exec 9>$T/.prepare.lock
flock 9
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# R packages the app's code imports; the manifest's package is com.alreria.android.
APP_R_PACKAGES="app io.agora.rtc app.res app.core app.ui.base app.res.drawable app.kit.im.resource app.client.mobile app.client.android com.app.android com.mobile.auth"

# 1. the sources that are not pending
if [ "${1:-}" != res ]; then
rm -rf $T/app-src && mkdir -p $T/app-src
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort \
  | grep -vxF -f "$root/build/pending.txt" | tar -cf - -T - | tar -xf - -C "$root/$T/app-src")

# 2. the AARs' classes
mkdir -p $T/classes $T/test-classes $T/aar $T/aar-classes
unpack() { # aar, classes dir
  local d=$T/aar/$(basename "$1" .aar)
  [ -d "$d" ] || unzip -qo "$1" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/MANIFEST.MF' 2>/dev/null || true
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*'; done
  return 0
}
# SmartRefreshLayout 2.x was built on the support library: its AARs go through jetifier first
scwang=$(ls $T/aars/io.github.scwang90.*.aar)
if [ ! -d $T/jetified ]; then
  [ -f $T/jetifier-cp.txt ] || mvn -q -B -f build/jetifier-pom.xml dependency:build-classpath -Dmdep.outputFile="$root/$T/jetifier-cp.txt"
  mkdir -p $T/jetified.new
  java -cp "$(cat $T/jetifier-cp.txt)" build/Jetify.java $(for a in $scwang; do echo "$a $T/jetified.new/$(basename "$a")"; done) >/dev/null
  mv $T/jetified.new $T/jetified
fi
for a in $T/aars/*.aar; do
  case "$a" in */io.github.scwang90.*) unpack $T/jetified/$(basename "$a") $T/aar-classes ;; *) unpack "$a" $T/aar-classes ;; esac
done
cp -r $T/aar-classes/. $T/classes/
for a in $T/aars-test/*.aar; do [ -f "$T/aars/$(basename "$a")" ] || unpack "$a" $T/test-classes; done
fi

# 3. resources
R=$T/generated-sources/r.new
rm -rf $T/res-flat $T/res-gen $R && mkdir -p $T/res-flat $T/res-gen/values $R
# view ids keep the numbers of app.core.ViewIds: each name is an id resource pinned to its value
ids=src/main/java/app/core/ViewIds.java
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  sed -nE 's/.*public static final int ([A-Za-z0-9_]+) = 0x7f0a[0-9a-f]{4};.*/    <item type="id" name="\1"\/>/p' $ids
  echo '</resources>'; } > $T/res-gen/values/view_ids.xml
{ sed -nE 's/.*public static final int ([A-Za-z0-9_]+) = (0x7f0a[0-9a-f]{4});.*/com.alreria.android:id\/\1 = \2/p' $ids
  grep -v '^#' build/stable-ids.txt || true; } > $T/stable-ids.txt
overlays=()
extra=$APP_R_PACKAGES
for d in $T/aar/*/; do
  pkg=$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && extra="$extra $pkg"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    aapt2 compile --dir "$d/res" -o $T/res-flat/$(basename "$d").zip
    overlays+=(-R $T/res-flat/$(basename "$d").zip)
  fi
done
aapt2 compile --dir $T/res-gen -o $T/res-flat/zz-gen.zip
aapt2 compile --dir src/main/res -o $T/res-flat/zz-app.zip
aapt2 link -I $FRAMEWORK --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  "${overlays[@]}" -R $T/res-flat/zz-gen.zip -R $T/res-flat/zz-app.zip \
  --stable-ids $T/stable-ids.txt --java $R \
  --extra-packages "$(echo $extra | tr ' ' '\n' | sort -u | grep -vx com.alreria.android | paste -sd:)" \
  -o $T/resources.ap_
rm -rf $T/generated-sources/r && mv $R $T/generated-sources/r
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/$T/resources.ap_
android_custom_package=com.alreria.android
PROPS
