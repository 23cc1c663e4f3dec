#!/usr/bin/env bash
# Builds the app: unpacks the AARs that Maven fetched (their classes.jar onto the class path, their res/ to aapt),
# links src/main/res with Debian's aapt (R classes and the resource APK that Robolectric reads), then runs Maven
# with the arguments given (default: test).
set -euo pipefail
cd "$(dirname "$0")/.."
B=.build
FW=/usr/share/android-framework-res/framework-res.apk
if [ ! -f $B/aar/classes.jar ] || [ pom.xml -nt $B/aar/classes.jar ] || [ tools/aar_res.py -nt $B/aar/classes.jar ]; then
  rm -rf $B/aar && mkdir -p $B/aar/classes $B/aar/res
  mvn -q dependency:copy-dependencies -DincludeTypes=aar -DincludeScope=test -DoutputDirectory=$B/aar/files
  for f in $B/aar/files/*.aar; do
    n=$(basename "$f" .aar); d=$B/aar/x/$n; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $B/aar/classes -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 2>/dev/null || true; done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      cp -r "$d/res" $B/aar/res/$n
      rm -rf $B/aar/res/$n/*-v3[0-9]
    fi
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1 >> $B/aar/packages || true
  done
  python3 tools/aar_res.py $B/aar/res
  (cd $B/aar/classes && find . -name 'R.class' -o -name 'R$*.class' | xargs -r rm -f && jar cf ../classes.jar .)
fi
bash stubs/native/build.sh $B/native
rm -rf $B/gen.new && mkdir -p $B/gen.new $B/res $B/test-config/com/android/tools
EXTRA=$( (cat $B/aar/packages; echo com.renrivia.wheel org.zalrilor.lib com.dorvavik.sdk com.scwang.smartrefresh.layout com.rustfisher.uijoystick) | tr ' ' '\n' | grep -v '^com.renrivia.game$' | sort -u | paste -sd: )
RES=(-S src/main/res); for r in $B/aar/res/*; do RES+=(-S "$r"); done
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" \
  -I $FW -J $B/gen.new -F $B/res/resources.ap_ --extra-packages "$EXTRA"
python3 tools/aar_res.py --r $B/gen.new
# the R classes are replaced only when they changed, so that Maven does not compile everything again
if diff -rq $B/gen $B/gen.new >/dev/null 2>&1; then rm -rf $B/gen.new; else rm -rf $B/gen && mv $B/gen.new $B/gen; fi
cat > $B/test-config/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$B/res/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.renrivia.game
P
[ $# -eq 0 ] && set -- test
exec mvn "$@"
