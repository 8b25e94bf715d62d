#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) right after
# dependency:build-classpath has listed the AARs it resolved in target/aar-*.txt.
#  1. unpacks each AAR into target/aar/<name>/
#  2. extracts its classes.jar (and libs/*.jar) into target/classes (main AARs)
#     or target/test-classes (test-only AARs): javac and surefire see them there
#  3. runs aapt v1 over src/main/res and every AAR's res/, linked against the
#     API 29 framework-res.apk: R.java for the app and for each AAR package
#     (target/generated-sources/aapt) and target/resources.ap_ for Robolectric
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  echo "need aapt, unzip and $FRAMEWORK:" \
       "apt-get install -y aapt android-framework-res unzip" >&2
  exit 1
fi

RES_ARGS=(-S src/main/res)   # the first -S wins over the later ones
PACKAGES=()
unpack() { # $1 = file listing AAR paths (':'-separated), $2 = where their classes go
  local aar d jar
  mkdir -p "$2"
  if [ ! -f "$1" ]; then return 0; fi
  for aar in $(tr ':' ' ' < "$1"); do
    d=$T/aar/$(basename "$aar" .aar)
    if [ ! -d "$d" ]; then
      mkdir -p "$d"
      unzip -q -o "$aar" -d "$d"
      # aapt v1 does not know the <id name="x"/> form that AAPT2-built AARs use
      if [ -d "$d/res" ]; then
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
          -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e 's#<id name="\([^"]*\)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' {} +
      fi
    fi
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
    done
    if [ "$2" = "$T/classes" ]; then
      if [ -d "$d/res" ]; then RES_ARGS+=(-S "$d/res"); fi
      # an AAR with a non-empty R.txt has code that reads its own R class
      if [ -s "$d/R.txt" ]; then
        PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
      fi
    fi
  done
}
unpack $T/aar-main.txt $T/classes
unpack $T/aar-test.txt $T/test-classes

# R packages the app's own code imports besides its own
PACKAGES+=(app.cleaner.speed.core)
EXTRA=$(printf '%s\n' "${PACKAGES[@]}" | sort -u | paste -sd: -)
ASSETS=()
if [ -d src/main/assets ]; then ASSETS=(-A src/main/assets); fi
mkdir -p $T/generated-sources/aapt
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  "${RES_ARGS[@]}" "${ASSETS[@]}" ${EXTRA:+--extra-packages "$EXTRA"} \
  -J $T/generated-sources/aapt -F $T/resources.ap_
