#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): puts the classes of the unpacked AARs on the class
# path (target/classes) and links src/main/res with the AARs' res/ through Debian's aapt, writing the
# R classes and the resource package that Robolectric loads (target/resources.ap_).
set -euo pipefail
cd "$(dirname "$0")/.."
T="$PWD/target"
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar-classes" "$T/generated-sources/r"
# AARs: unpacked once each, their classes (classes.jar, libs/) gathered in target/aar-classes
for a in "$T"/aar-files/*.aar; do
  d="$T/aar/$(basename "$a" .aar)"
  [ -d "$d" ] || (mkdir -p "$d" && cd "$d" && jar xf "$(cd "$(dirname "$a")" && pwd)/$(basename "$a")")
done
for d in "$T"/aar/*/; do   # an AAR no longer in the build (version changed) leaves
  [ -f "$T/aar-files/$(basename "$d").aar" ] || { rm -rf "$d" "$T/aar-classes" "$T"/aar/*/.unpacked; mkdir -p "$T/aar-classes"; }
done
for d in "$T"/aar/*/; do
  stamp="$d.unpacked"
  [ -f "$stamp" ] && continue
  # AARs still built against the old support library get their references moved to androidx
  case "$d" in *refresh-layout-kernel*)
    java -cp "$T/build-tools/*" tools/Jetify.java "${d}classes.jar" "${d}classes-x.jar" && mv "${d}classes-x.jar" "${d}classes.jar";;
  esac
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && (cd "$T/aar-classes" && jar xf "$(cd "$(dirname "$j")" && pwd)/$(basename "$j")")
  done
  rm -rf "$T/aar-classes/META-INF/versions"
  touch "$stamp"
done
# Every build starts target/classes from the library classes alone, so no class of a file left out of
# the build stays behind from an earlier one
rm -rf "$T/classes" "$T/kotlin-classes"
cp -al "$T/aar-classes" "$T/classes"
# AARs that only the tests use (Robolectric's androidx.test): their classes go to target/test-aar-classes
mkdir -p "$T/test-aar-classes"
for a in "$T"/aar-test-files/*.aar; do
  [ -f "$a" ] || continue
  stamp="$T/test-aar-classes/.$(basename "$a")"
  [ -f "$stamp" ] && continue
  tmp=$(mktemp -d) && (cd "$tmp" && jar xf "$a" classes.jar && cd "$T/test-aar-classes" && jar xf "$tmp/classes.jar")
  rm -rf "$tmp"; touch "$stamp"
done
# Packages whose R the code imports (the R classes already in the tree are not written) and the AARs' own
pkgs="com.ld.playstream:com.ld.mine:com.ld.projectcore:com.ld.mian:com.ld.sdk.account:com.ld.smile.pay:com.lxj.xpopup"
args=()
[ -d src/main/res ] && args+=(-S src/main/res)
for d in "$T"/aar/*/; do
  if [ -d "${d}res" ] && [ -n "$(ls -A "${d}res")" ]; then
    [ -d "${d}res1" ] || python3 tools/aapt1res.py "${d}res" "${d}res1"
    args+=(-S "${d}res1")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs="$pkgs:$p"
  fi
done
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$FW" \
  "${args[@]}" $( [ -d src/main/assets ] && echo -A src/main/assets ) \
  -J "$T/generated-sources/r" --extra-packages "$pkgs" -F "$T/resources.ap_"
