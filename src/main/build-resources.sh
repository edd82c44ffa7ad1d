#!/bin/bash
# Run by aar/pom.xml from the checkout's root: unpacks the AARs that target/aars holds, merges their
# classes into target/aar-classes.jar, and runs aapt over the app's res and theirs for R and the
# resource package (target/resources.ap_) that Robolectric loads.
set -e
shopt -s nullglob
rm -rf target/aar target/aar-jars && mkdir -p target/aar target/aar-jars target/generated-sources/r
S= P=
for f in $(find target/aars -name "*.aar" | sort); do
  d=target/aar/$(dirname "${f#target/aars/}" | tr / .)
  unzip -q -o "$f" -d "$d"
  (cd target/aar-jars && unzip -q -o "../../$d/classes.jar" -x 'META-INF/*')
  for j in "$d"/libs/*.jar; do (cd target/aar-jars && unzip -q -o "../../$j" -x 'META-INF/*'); done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    S="$S -S $d/res"
    P="${P:+$P:}$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
  fi
done
rm -f target/aar-classes.jar && (cd target/aar-jars && jar cf ../aar-classes.jar .)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/resources.ap_ --extra-packages "$P"
