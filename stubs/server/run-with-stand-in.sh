#!/bin/bash
# Runs a command with the shop-server stand-in up: makes a certificate at run time, starts
# stand_in.py on a free port of this machine, gives the command's test JVMs (through the
# SHOP_STANDIN_JVM variable, which pom.xml passes to surefire) the proxy and trust-store settings
# that send the app's https requests to it, and stops it by its PID when the command ends.
# usage: run-with-stand-in.sh COMMAND [ARGS...]      e.g. run-with-stand-in.sh mvn -B verify
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
work=$(mktemp -d "${TMPDIR:-/tmp}/shop-stand-in.XXXXXX")
"$here/gen-certs.sh" "$work" 127.0.0.1
python3 "$here/stand_in.py" --cert "$work/cert.pem" --key "$work/key.pem" --port 0 \
  --pidfile "$work/pid" --portfile "$work/port" >"$work/log" 2>&1 &
pid=$!
stop() {
  rc=$?
  kill "$pid" 2>/dev/null || true
  wait "$pid" 2>/dev/null || true
  if [ "$rc" != 0 ]; then echo "[stand-in] log:"; tail -n 200 "$work/log" | sed 's/^/    /'; fi
  rm -rf "$work"
}
trap stop EXIT
for _ in $(seq 1 200); do
  kill -0 "$pid" 2>/dev/null || { cat "$work/log" >&2; exit 1; }
  [ "$(cat "$work/pid" 2>/dev/null)" = "$pid" ] && break
  sleep 0.05
done
port=$(cat "$work/port")
echo "[stand-in] pid $pid on 127.0.0.1:$port"
export SHOP_STANDIN_JVM="-Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=$port -Djdk.net.hosts.file=$work/hosts -Djavax.net.ssl.trustStore=$work/truststore.p12 -Djavax.net.ssl.trustStorePassword=changeit"
"$@"
