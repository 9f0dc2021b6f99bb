#!/bin/bash
# Starts the console's counterparts on this machine: Debian's prosody as the XMPP server (config
# prosody.cfg.lua beside this script) and then the appliance stand-in; stops both on exit.
# Build first (mvn -B install -DskipTests from the project's root).
# Environment: XMPP_PORT (plain, default 5222), XMPP_TLS_PORT (direct TLS, default 5223),
# APPLIANCE_RUN_DIR (scratch folder, default /tmp/appliance-run), APPLIANCE_USERS (users file).
set -euo pipefail
here="$(cd "$(dirname "$0")" && pwd)"
export XMPP_PORT="${XMPP_PORT:-5222}" XMPP_TLS_PORT="${XMPP_TLS_PORT:-5223}"
export APPLIANCE_RUN_DIR="${APPLIANCE_RUN_DIR:-/tmp/appliance-run}"
rm -rf "$APPLIANCE_RUN_DIR"
mkdir -p "$APPLIANCE_RUN_DIR"
openssl req -x509 -newkey rsa:2048 -nodes -days 30 -subj "/CN=localhost" \
	-keyout "$APPLIANCE_RUN_DIR/localhost.key" -out "$APPLIANCE_RUN_DIR/localhost.crt" 2>/dev/null

pids=()
cleanup() { kill "${pids[@]}" 2>/dev/null || true; wait 2>/dev/null || true; }
trap cleanup EXIT INT TERM

prosody -F --config "$here/prosody.cfg.lua" &
pids+=($!)
for _ in $(seq 1 50); do
	(exec 3<>"/dev/tcp/127.0.0.1/$XMPP_PORT") 2>/dev/null && break
	sleep 0.2
done

java -cp "$here/target/appliance-standin-1.0-SNAPSHOT.jar:$here/target/lib/*" standin.appliance.ApplianceStandIn \
	-port "$XMPP_PORT" -users "${APPLIANCE_USERS:-$here/users.properties}" &
pids+=($!)
wait -n
