-- Configuration of Debian's prosody as the XMPP server between the console and the appliance
-- stand-in: loopback only, no STARTTLS (Smack 2.2.1 races it), in-band registration, sessions never
-- kicked, a direct-TLS port for "Use SSL", large stanzas. start.sh sets the environment it reads.
local run = os.getenv("APPLIANCE_RUN_DIR") or "/tmp/appliance-run"
run_as_root = true
daemonize = false
pidfile = run .. "/prosody.pid"
data_path = run
certificates = run
log = { info = run .. "/prosody.log" }
interfaces = { "127.0.0.1" }
local_interfaces = { "127.0.0.1" }
c2s_interfaces = { "127.0.0.1" }
c2s_direct_tls_interfaces = { "127.0.0.1" }
c2s_ports = { tonumber(os.getenv("XMPP_PORT") or "5222") }
c2s_direct_tls_ports = { tonumber(os.getenv("XMPP_TLS_PORT") or "5223") }
s2s_ports = {}
http_ports = {}
https_ports = {}
modules_enabled = { "roster"; "saslauth"; "disco"; "register"; "ping"; "legacyauth" }
modules_disabled = { "tls"; "s2s"; "offline"; "c2s_bidi" }
allow_registration = true
min_seconds_between_registrations = 0
registration_throttle_max = 1000
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_plain"
default_storage = "memory"
conflict_resolve = "increment"
c2s_stanza_size_limit = 64 * 1024 * 1024
ssl = { certificate = run .. "/localhost.crt"; key = run .. "/localhost.key" }

VirtualHost "localhost"
VirtualHost "127.0.0.1"
