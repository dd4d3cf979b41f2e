#!/usr/bin/env bash
# Installs (if missing) and starts PostgreSQL and Xvfb from Debian's packages, makes the role and
# a fresh database named in config/conection.xml, loads db/*.sql in order, and puts the settings
# file where DataSet.getTem reads it (C:/config/conection.xml under the working directory).
set -euo pipefail
cd "$(dirname "$0")/.."

if ! ls /usr/lib/postgresql/*/bin/postgres >/dev/null 2>&1 || ! command -v xvfb-run >/dev/null; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq postgresql xvfb xauth >/dev/null
fi

ver=$(ls /usr/lib/postgresql | sort -n | tail -1)
pg_lsclusters -h | grep -q "^$ver main" || pg_createcluster "$ver" main >/dev/null
pg_ctlcluster "$ver" main start >/dev/null 2>&1 || true

setting() { sed -n "s:.*<$1>\(.*\)</$1>.*:\1:p" config/conection.xml; }
user=$(setting USUARIO)
pass=$(setting PASSWORD)
url=$(setting URL)
port=$(echo "$url" | sed -n 's|.*:\([0-9]*\)/.*|\1|p')
db=${url##*/}

as_postgres() { runuser -u postgres -- psql -p "$port" -qAt -v ON_ERROR_STOP=1 "$@"; }
until as_postgres -c 'select 1' >/dev/null 2>&1; do sleep 1; done
as_postgres -c "drop database if exists $db with (force)"
as_postgres -c "do \$\$ begin if not exists (select from pg_roles where rolname = '$user') then create role $user login; end if; end \$\$"
as_postgres -c "alter role $user password '$pass'"
as_postgres -c "create database $db owner $user"

for f in db/*.sql; do
    PGPASSWORD=$pass psql -h localhost -p "$port" -U "$user" -d "$db" -qX -v ON_ERROR_STOP=1 -f "$f" >/dev/null
done

mkdir -p C:/config
cp config/conection.xml C:/config/conection.xml
