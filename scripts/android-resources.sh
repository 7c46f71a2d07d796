#!/bin/sh
# Unpacks the AndroidX AARs that Maven copied (pom.xml) onto the class path, and makes R and the
# resource .ap_ for Robolectric with Debian's aapt.
set -e
T=target
rm -rf $T/aar-unpacked
mkdir -p $T/aar-unpacked $T/generated-sources/r $T/classes $T/test-classes
res=""
packages=""
for aar in $T/aars-main/*.aar $T/aars-test/*.aar; do
  name=$(basename "$aar" .aar)
  out=$T/classes
  case "$aar" in
    */aars-test/*) [ -e "$T/aars-main/$name.aar" ] && continue; out=$T/test-classes ;;
  esac
  dir=$T/aar-unpacked/$name
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
  done
  [ "$out" = $T/classes ] || continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt 1 rejects two aapt2-era forms in the values files.
    find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    res="$res -S $dir/res"
  fi
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  -F $T/resources.ap_ --extra-packages "${packages#:}"
