#!/bin/bash
# Builds and tests the app: libraries, resources, the source list, then Maven.
# Usage: bash tools/build.sh [maven goals and options]   (default: test)
# BUILD_DIR=/some/dir puts everything it makes there instead of target/.
set -euo pipefail
cd "$(dirname "$0")/.."
python3 tools/deps.py
python3 tools/res.py
python3 tools/sources.py
exec mvn -B -Dbuild.dir="${BUILD_DIR:-$PWD/target}" "${@:-test}"
