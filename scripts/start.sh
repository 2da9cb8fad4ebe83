#!/usr/bin/env bash
# Starts one program: scripts/start.sh [identifier] (default CalculationPro), base directory = the
# repository root. Needs the database (scripts/db.sh) and a display; JAVA_OPTS adds JVM options
# such as the stand-in servers' -D settings.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
exec java ${JAVA_OPTS:-} -Duser.language=de -Duser.country=DE -Dbasedir=. \
    -cp "target/classes:$(cat target/classpath.txt)" Control.Main "$@"
