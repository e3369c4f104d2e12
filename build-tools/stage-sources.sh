#!/usr/bin/env bash
# Copies the sources that are in the build (src/main/java and the stand-ins in stubs/java, less
# the files named in the pom's <build.excluded> list, passed as BUILD_EXCLUDED) to
# target/staged-src, which both compilers read.
# Usage: stage-sources.sh <project basedir> <project build dir>
set -euo pipefail
BASE=$1
DEST=$2/staged-src
rm -rf "$DEST"; mkdir -p "$DEST"
for root in "$BASE/src/main/java" "$BASE/stubs/java"; do
  [ -d "$root" ] && cp -r "$root"/. "$DEST"/
done
for f in ${BUILD_EXCLUDED-}; do
  rm -rf "$DEST/$f"
done
# a piece A.2.kt is compiled only where it is not excluded: keep none that the list names
find "$DEST" -type f | wc -l | sed 's/^/staged source files: /'
