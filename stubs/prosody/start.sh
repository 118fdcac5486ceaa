#!/bin/bash
# Starts Debian's prosody (installed beforehand: apt-get install -y prosody) in the background with
# the config beside this script, on 127.0.0.1:5222, host "localhost", and registers the two test
# users alice/alice123 and bob/bob123. Installs nothing. Waits until the port answers.
set -euo pipefail
dir="$(cd "$(dirname "$0")" && pwd)"
cfg="$dir/prosody.cfg.lua"
mkdir -p /tmp/fang100-prosody/data /tmp/fang100-prosody/certs
if ! (exec 3<>/dev/tcp/127.0.0.1/5222) 2>/dev/null; then
  nohup prosody --config "$cfg" -F >/tmp/fang100-prosody/stdout.log 2>&1 &
fi
for i in $(seq 1 100); do
  if (exec 3<>/dev/tcp/127.0.0.1/5222) 2>/dev/null; then
    prosodyctl --config "$cfg" register alice localhost alice123
    prosodyctl --config "$cfg" register bob localhost bob123
    echo "prosody is up on 127.0.0.1:5222 (users alice, bob @localhost)"
    exit 0
  fi
  sleep 0.1
done
echo "prosody did not start; see /tmp/fang100-prosody/" >&2
cat /tmp/fang100-prosody/stdout.log /tmp/fang100-prosody/prosody.log >&2 2>/dev/null || true
exit 1
