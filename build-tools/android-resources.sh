#!/usr/bin/env bash
# Maven-driven stand-in for the Android Gradle plugin's AAR + resource steps.
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin:build-classpath
# has written the resolved AAR files (in Maven's resolution order) to:
#   $OUT/aar-main.txt  (compile+runtime scope)   $OUT/aar-all.txt (all scopes, incl. test)
# It
#   1. unpacks every AAR into $OUT/aars/<artifactId-version>/ (rewriting the few aapt2-only forms
#      in its res/ that Debian's aapt 1 rejects) and extracts its classes.jar (and libs/*.jar)
#      into $OUT/classes (main-scope AARs) or $OUT/test-classes (test-only AARs), i.e. onto
#      Maven's compile and test class paths;
#   2. runs aapt over src/main/res + every main-scope AAR's res/ (+ assets), writing R.java for
#      the app package and (--extra-packages) for every AAR package that has resources, and the
#      binary resource table + manifest + assets into $OUT/resources.ap_ for Robolectric
#      (src/test/resources-filtered/com/android/tools/test_config.properties points at it).
# Usage: android-resources.sh <project basedir> <project build dir>
# Environment:
#   ANDROID_AAPT=aapt (default; Debian's aapt 1, needs the res fix-ups below) or aapt2 (same
#                Debian package; compiles each res dir, links them as overlays; no fix-ups needed)
#   ANDROID_EXTRA_R_PACKAGES=a.b:c.d  more packages to get an R class, e.g. a library replaced by a
#                source stand-in whose callers still say com.some.lib.R.id.x
set -euo pipefail
BASE=$1
OUT=$2
MODE=${ANDROID_AAPT:-aapt}
EXTRA_R=${ANDROID_EXTRA_R_PACKAGES-}
AARS=$OUT/aars
CLASSES=$OUT/classes
GEN=$OUT/generated-sources/aapt
APK=$OUT/resources.ap_
MANIFEST=$BASE/src/main/AndroidManifest.xml
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
case "$MODE" in aapt|aapt2) ;; *) echo "ANDROID_AAPT must be aapt or aapt2" >&2; exit 1 ;; esac

command -v "$MODE" >/dev/null || { echo "$MODE not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

mkdir -p "$AARS" "$CLASSES" "$GEN"

# AAR res/ is written for aapt2; rewrite the few aapt2-only forms Debian's aapt (aapt1) rejects.
fix_aapt2_values() {
  local f
  for f in "$1"/res/values*/*.xml; do
    [ -f "$f" ] || continue
    sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<id name="([^"]+)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
      "$f"
  done
  # aapt1 does not accept a forward reference @id/x to an id declared later (@+id/x) in the same
  # file; @+id/ is accepted everywhere outside values/
  for f in "$1"/res/*/*.xml; do
    case "$f" in */res/values*) continue ;; esac
    grep -q '"@id/' "$f" && sed -i 's#"@id/#"@+id/#g' "$f"
  done
  return 0
}

aar_dir() { local f; f=$(basename "$1"); echo "$AARS/${f%.aar}"; }

# 1. unpack AARs (all scopes); classes of main-scope AARs go straight into target/classes,
#    those of test-only AARs (e.g. androidx.test:monitor, which Robolectric brings) into target/test-classes
TEST_CLASSES=$OUT/test-classes
mkdir -p "$TEST_CLASSES"
MAIN_AARS=" $(tr ':' ' ' < "$OUT/aar-main.txt") "
for aar in $(tr ':' '\n' < "$OUT/aar-all.txt"); do
  [ -n "$aar" ] || continue
  dir=$(aar_dir "$aar")
  case "$MAIN_AARS" in *" $aar "*) dest=$CLASSES ;; *) dest=$TEST_CLASSES ;; esac
  if [ ! -f "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ "$MODE" = aapt ] && fix_aapt2_values "$dir"
    touch "$dir/.unpacked"
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    # -n: never overwrite (app classes / earlier AARs win); skip jar metadata that would confuse javac
    unzip -qq -n "$jar" -d "$dest" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' 2>&1 | grep -v 'excluded filename not matched' || true
  done
done

# 2. aapt: app res first (highest priority), then AAR res in Maven resolution order
S_ARGS=(-S "$BASE/src/main/res")
[ -d "$BASE/stubs/res" ] && S_ARGS+=(-S "$BASE/stubs/res")
PKGS=()
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
for aar in $(tr ':' '\n' < "$OUT/aar-main.txt"); do
  [ -n "$aar" ] || continue
  dir=$(aar_dir "$aar")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    S_ARGS+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  # an AAR whose R.txt is empty never references its R class
  if [ -s "$dir/R.txt" ] && [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ]; then
    case " ${PKGS[*]-} " in *" $pkg "*) ;; *) PKGS+=("$pkg") ;; esac
  fi
done
for pkg in $(echo "$EXTRA_R" | tr ':,' '  '); do
  case " ${PKGS[*]-} " in *" $pkg "*) ;; *) PKGS+=("$pkg") ;; esac
done
EXTRA=$(IFS=:; echo "${PKGS[*]-}")

# assets: app's src/main/assets, then each AAR's assets/ (first copy wins); Robolectric reads
# them from the resource apk
ASSETS=$OUT/merged-assets
rm -rf "$ASSETS"; mkdir -p "$ASSETS"
for src in "$BASE/src/main/assets" $(for aar in $(tr ':' '\n' < "$OUT/aar-main.txt"); do [ -n "$aar" ] && echo "$(aar_dir "$aar")/assets"; done); do
  [ -d "$src" ] && cp -rn "$src"/. "$ASSETS"/
done
A_ARGS=()
[ -n "$(ls -A "$ASSETS")" ] && A_ARGS=(-A "$ASSETS")

rm -rf "$GEN"; mkdir -p "$GEN"
if [ "$MODE" = aapt ]; then
  set -x
  aapt package -f -m --auto-add-overlay \
    -M "$MANIFEST" \
    -I "$FRAMEWORK" \
    "${S_ARGS[@]}" \
    ${A_ARGS[@]+"${A_ARGS[@]}"} \
    -J "$GEN" \
    ${EXTRA:+--extra-packages "$EXTRA"} \
    -F "$APK"
else
  # aapt2: compile each res dir once (AARs cached), then link; with -R, a later unit overrides an
  # earlier one, so pass the AARs lowest priority first and the app last
  FLAT=$OUT/aapt2
  mkdir -p "$FLAT"
  R_ARGS=()
  for ((i=${#S_ARGS[@]}-1; i>=1; i-=2)); do
    res=${S_ARGS[$i]}
    if [ "$res" = "$BASE/src/main/res" ] || [ "$res" = "$BASE/stubs/res" ]; then
      zip=$FLAT/$(basename "$(dirname "$res")").zip; rm -f "$zip"
    else
      zip=$FLAT/$(basename "$(dirname "$res")").zip
    fi
    [ -f "$zip" ] || aapt2 compile --dir "$res" -o "$zip"
    R_ARGS+=(-R "$zip")
  done
  set -x
  aapt2 link -o "$APK" --auto-add-overlay \
    --manifest "$MANIFEST" \
    -I "$FRAMEWORK" \
    "${R_ARGS[@]}" \
    ${A_ARGS[@]+"${A_ARGS[@]}"} \
    --java "$GEN" \
    ${EXTRA:+--extra-packages "$EXTRA"}
fi
