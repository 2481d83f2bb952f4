#!/bin/bash
# Run by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin copied every
# .aar to target/aars. Unpacks them, patches their res/ for Debian's aapt v1 (API-29 framework),
# generates R.java (app + one R per library package) and target/res.ap_, puts each
# classes.jar on the compile/test classpath by unpacking it into target/classes, and builds
# the engine stand-in stubs/astrodb into target/native/libastrodb.so.
set -euo pipefail
cd "$(dirname "$0")"
T=target; X=$T/aars/x; FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $X $T/generated-sources/aapt && mkdir -p $X $T/generated-sources/aapt $T/classes
for f in $T/aars/*.aar; do unzip -qo "$f" -d $X/$(basename "${f%.aar}"); done
# aapt2-only syntax -> aapt v1: <id name=>, format= on android: attrs, % in <dimen>, forward @id/ refs
sed -i -E 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="android:#<attr name="android:#g; s#<dimen name="([^"]*)">([^<]*%)</dimen>#<item name="\1" type="dimen">\2</item>#g' $X/*/res/values*/*.xml
find $X/*/res -name '*.xml' -not -path '*/values*' -print0 | xargs -0 sed -i 's#="@id/#="@+id/#g'
# aapt2 <macro> (material >= 1.7): inline every @macro/NAME, then drop the <macro> lines
for v in $X/*/res/values/values.xml; do
  sed -n -E 's#^\s*<macro name="([^"]*)">(.*)</macro>\s*$#s~@macro/\1\\b~\2~g#p' $v > $T/macros.sed
  [ -s $T/macros.sed ] || continue
  r=$(dirname $(dirname $v))
  while grep -rq "@macro/" $r; do grep -rl "@macro/" $r | xargs sed -i -f $T/macros.sed; done
  sed -i -E '/^\s*<macro /d' $v
done
# API 30+ framework names are unknown to the API-29 framework-res.apk:
sed -i '/<attr name="android:lStar"\/>/d' $X/core-*/res/values/values.xml   # androidx.core >= 1.6
rm -rf $X/*/res/*-v3[0-9] $X/*/res/*-v3[0-9]-*                                 # material values-v31, color-v31
RES="-S src/main/res"; PKGS=""
for d in $X/material-* $X/appcompat-[0-9]* $(ls -d $X/* | grep -v '/material-\|/appcompat-[0-9]'); do
  if [ -n "$(ls -A $d/res 2>/dev/null)" ]; then RES="$RES -S $d/res"; fi
  if [ -s $d/R.txt ]; then PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"; fi
  for j in $d/classes.jar $d/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes -x 'META-INF/*' || [ $? -eq 11 ]; fi
  done
done
ASSETS=""; if [ -d src/main/assets ]; then ASSETS="-A src/main/assets"; fi
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $RES $ASSETS -I $FW \
  -J $T/generated-sources/aapt -F $T/res.ap_ --extra-packages "${PKGS#:}"
# androidx.core's ColorStateListInflaterCompat reads R.styleable.ColorStateListItem_android_lStar:
# re-add that field as an alias of ColorStateListItem_lStar (app:lStar)
R=$T/generated-sources/aapt/androidx/core/R.java
sed -i -E 's/^(\s*)public static final int ColorStateListItem_lStar = ([0-9]+);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' $R
grep -q ColorStateListItem_android_lStar $R
# the calendar engine's stand-in (surefire runs with -Djava.library.path=target/native)
J=$(dirname $(dirname $(readlink -f $(which javac)))); mkdir -p $T/native
gcc -shared -fPIC -O2 -I$J/include -I$J/include/linux -o $T/native/libastrodb.so stubs/astrodb/*.c -lm
