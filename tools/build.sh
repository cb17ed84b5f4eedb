#!/bin/bash
# Builds and tests the app: libraries, resources, the source list, then Maven.
# Usage: bash tools/build.sh [maven goals and options]   (default: test)
# BUILD_DIR=/some/dir puts everything it makes there instead of target/.
set -euo pipefail
cd "$(dirname "$0")/.."
python3 tools/deps.py
python3 tools/res.py
python3 tools/sources.py
# Stand-ins for the native libraries the code loads (System.loadLibrary); see stubs/native/.
NATIVE_LIBS="c++_shared marsxlog"
NATIVE_DIR="${BUILD_DIR:-$PWD/target}/native"
mkdir -p "$NATIVE_DIR"
for lib in $NATIVE_LIBS; do
    gcc -shared -fPIC -o "$NATIVE_DIR/lib$lib.so" stubs/native/empty_lib.c
done
exec mvn -B -Dbuild.dir="${BUILD_DIR:-$PWD/target}" "${@:-test}"
