-- Debian's prosody as the XMPP server of com.jalrarix.im.client, on 127.0.0.1:5222 only, for the
-- tests and the IM example (started by start.sh beside this file). Smack 3.2.1 logs in without
-- TLS with SASL PLAIN against the plain stored passwords.
run_as_root = true  -- CI and the developers' machines run as root
data_path = "/tmp/fang100-prosody/data"
log = { info = "/tmp/fang100-prosody/prosody.log" }
certificates = "/tmp/fang100-prosody/certs"  -- none: no TLS

interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
s2s_ports = { }  -- no server-to-server
http_ports = { }
https_ports = { }

modules_enabled = { "roster", "saslauth", "disco", "ping", "offline", "posix" }
modules_disabled = { "s2s", "tls", "http" }

c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_plain"
storage = "internal"
allow_registration = false

VirtualHost "localhost"
