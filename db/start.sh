#!/bin/sh
# Starts a throwaway PostgreSQL for the tests and for trying the program: a cluster in
# /tmp/concept-scheduler-<uid> that listens on localhost:5433 only, with the database
# "concept" (user "concept", any password) loaded anew from db/schema.sql and db/sample.sql.
# Installs the server where it is missing; as root it runs the server as the postgres user.
set -e
cd "$(dirname "$0")/.."
if ! ls /usr/lib/postgresql/*/bin/initdb >/dev/null 2>&1; then
  apt-get update && DEBIAN_FRONTEND=noninteractive apt-get install -y postgresql
fi
BIN=$(ls -d /usr/lib/postgresql/*/bin | sort -V | tail -n 1)
DATA=/tmp/concept-scheduler-$(id -u)
AS=
if [ "$(id -u)" = 0 ]; then AS="runuser -u postgres --"; fi
if [ ! -f "$DATA/PG_VERSION" ]; then
  mkdir -p "$DATA"
  if [ -n "$AS" ]; then chown postgres "$DATA"; fi
  $AS "$BIN/initdb" -D "$DATA" -U concept -E UTF8 --no-locale --auth=trust >/dev/null
  printf "port = 5433\nlisten_addresses = 'localhost'\nunix_socket_directories = ''\n" >> "$DATA/postgresql.conf"
fi
if ! $AS "$BIN/pg_ctl" -D "$DATA" status >/dev/null 2>&1; then
  $AS "$BIN/pg_ctl" -D "$DATA" -l "$DATA/server.log" -w start >/dev/null
fi
PSQL="$BIN/psql -h localhost -p 5433 -U concept -q -v ON_ERROR_STOP=1"
$PSQL -d postgres -c "DROP DATABASE IF EXISTS concept WITH (FORCE)" -c "CREATE DATABASE concept"
$PSQL -d concept -f db/schema.sql -f db/sample.sql >/dev/null
