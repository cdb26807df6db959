#!/usr/bin/env bash
# The README's run command. Builds the app, starts the server stand-in (stubs/server) on 127.0.0.1
# at a free port, then runs the app under Robolectric from its launcher activity, with the app's
# developer-host setting pointing at the server. Commands are read from standard input, one a line
# (see README.md). Arguments are passed to the JVM as host settings (e.g. -Dgostory.referrer=...).
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B test-compile < /dev/null
mvn -q -B dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/classpath.txt < /dev/null
cp=$(tr ':' '\n' < target/classpath.txt | grep -v '\.aar$' | paste -sd:)

rm -f target/server.port
java -cp "target/test-classes:$cp" server.StoryServer stubs/server/data.json target/server.port > target/server.log 2>&1 &
server=$!
trap 'kill $server 2>/dev/null' EXIT
for _ in $(seq 100); do [ -s target/server.port ] && break; sleep 0.1; done
port=$(cat target/server.port)
echo "server stand-in on 127.0.0.1:$port (log: target/server.log)"

java --add-opens=java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false "$@" -Dgostory.server="http://127.0.0.1:$port/" \
  -cp "target/test-classes:target/classes:$cp" org.junit.runner.JUnitCore host.AppHost
