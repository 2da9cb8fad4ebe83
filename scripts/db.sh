#!/bin/bash
# Database host of the project: installs and starts the Firebird 3 server of Debian
# (localhost:3050), sets the password of SYSDBA to masterkey and creates the database files.
#
#   usage (as root): scripts/db.sh [BASEDIR]
#
# BASEDIR is the base directory of the program (Main.getBasedir(), default: the repository root).
# Every src/main/resources/sql/<NAME>.sql of the repository, followed by the parts' files
# <NAME>-<part>.sql, becomes <BASEDIR>/data/<NAME>.FDB, unless that file exists already. Running the script again changes nothing that is in place.
# isql runs in that folder, so that <NAME>.sql reads the shared files shared-<x>.sql through INPUT.
# The program connects with jdbc:firebirdsql:localhost/3050:<BASEDIR>/data/<NAME>.FDB,
# user SYSDBA, password masterkey.

set -euo pipefail

export DEBIAN_FRONTEND=noninteractive

FB_USER=SYSDBA
FB_PASSWORD=masterkey
FB_PORT=3050
FB_RUN=/var/run/firebird3.0
FB_PIDFILE=$FB_RUN/firebird.pid
FB_LOCKDIR=/tmp/firebird
FB_SECURITY_DB=/var/lib/firebird/3.0/system/security3.fdb
FB_PASSWORD_FILE=/etc/firebird/3.0/SYSDBA.password
PACKAGES="firebird3.0-server firebird3.0-utils"

REPO=$(cd "$(dirname "${BASH_SOURCE[0]}")/.." && pwd)
SQL_DIR=$REPO/src/main/resources/sql

log() {
    echo "db.sh: $*"
}

fail() {
    echo "db.sh: $*" >&2
    exit 1
}

[ "$(id -u)" = 0 ] || fail "must run as root (try: sudo $0 $*)"

# ---------------------------------------------------------------------------------------------
# 1. Packages

wait_for_dpkg() {
    local waited=0
    while fuser /var/lib/dpkg/lock-frontend /var/lib/dpkg/lock >/dev/null 2>&1; do
        [ $waited = 0 ] && log "waiting for another package manager to finish"
        waited=$((waited + 5))
        [ $waited -le 1800 ] || fail "dpkg is still locked after 30 minutes"
        sleep 5
    done
}

installed() {
    dpkg-query -W -f='${Status}' "$1" 2>/dev/null | grep -q '^install ok installed$'
}

install_packages() {
    local missing="" p
    for p in $PACKAGES; do
        installed "$p" || missing="$missing $p"
    done
    [ -n "$missing" ] || return 0

    wait_for_dpkg
    # another installation may have brought them meanwhile
    missing=""
    for p in $PACKAGES; do
        installed "$p" || missing="$missing $p"
    done
    [ -n "$missing" ] || return 0

    log "installing$missing"
    for p in $missing; do
        if ! apt-cache policy "$p" 2>/dev/null | grep -q 'Candidate: [0-9]'; then
            apt-get -o DPkg::Lock::Timeout=1800 update
            break
        fi
    done
    # shellcheck disable=SC2086
    apt-get -o DPkg::Lock::Timeout=1800 install -y --no-install-recommends $missing
}

# ---------------------------------------------------------------------------------------------
# 2. Server (there may be no systemd: the guardian is started as the init script does)

port_open() {
    (exec 3<>"/dev/tcp/127.0.0.1/$FB_PORT") 2>/dev/null
}

start_server() {
    if port_open; then
        return 0
    fi
    if ! pidof /usr/sbin/fbguard >/dev/null; then
        log "starting the Firebird server"
        mkdir -p "$FB_RUN" "$FB_LOCKDIR"
        chown firebird:firebird "$FB_RUN"
        chmod 0770 "$FB_RUN" "$FB_LOCKDIR"
        # lock files must belong to the server's user, also those left by a root run
        chown -R firebird:firebird "$FB_LOCKDIR"
        rm -f "$FB_PIDFILE"
        setsid su firebird -s /bin/sh -c \
            "/usr/sbin/fbguard -daemon -forever -pidfile $FB_PIDFILE" </dev/null >/dev/null 2>&1
    fi
    local i
    for i in $(seq 1 60); do
        port_open && return 0
        sleep 0.5
    done
    fail "the Firebird server does not answer on localhost:$FB_PORT (see /var/log/firebird/)"
}

stop_server() {
    local pid
    for pid in $(pidof /usr/sbin/fbguard) $(pidof /usr/sbin/firebird); do
        kill "$pid" 2>/dev/null || true
    done
    local i
    for i in $(seq 1 60); do
        pidof /usr/sbin/fbguard /usr/sbin/firebird >/dev/null || return 0
        sleep 0.5
    done
    fail "the Firebird server does not stop"
}

# ---------------------------------------------------------------------------------------------
# 3. Password of SYSDBA

login_works() {
    fbsvcmgr "localhost/$FB_PORT:service_mgr" user "$FB_USER" password "$1" \
        info_server_version >/dev/null 2>&1
}

set_password() {
    login_works "$FB_PASSWORD" && return 0

    log "setting the password of $FB_USER"
    local old=""
    if [ -f "$FB_PASSWORD_FILE" ]; then
        # the package keeps the password it generated here (ISC_PASSWORD="...")
        old=$(sed -n 's/^ *ISC_PASSWORD=//p' "$FB_PASSWORD_FILE" | tail -n 1 | tr -d '"')
    fi
    if [ -n "$old" ] && login_works "$old"; then
        fbsvcmgr "localhost/$FB_PORT:service_mgr" user "$FB_USER" password "$old" \
            action_modify_user sec_username "$FB_USER" sec_password "$FB_PASSWORD"
    else
        # password unknown: change it in the security database directly, server stopped
        stop_server
        su firebird -s /bin/sh -c "isql-fb -q -user $FB_USER $FB_SECURITY_DB" <<EOF
CREATE OR ALTER USER $FB_USER PASSWORD '$FB_PASSWORD';
COMMIT;
EOF
        start_server
    fi
    login_works "$FB_PASSWORD" || fail "cannot log in as $FB_USER with the new password"

    # keep the package's file in step, as it asks
    if [ -f "$FB_PASSWORD_FILE" ] && grep -q '^ *ISC_PASSWORD=' "$FB_PASSWORD_FILE"; then
        sed -i "s/^ *ISC_PASSWORD=.*/ISC_PASSWORD=\"$FB_PASSWORD\"/" "$FB_PASSWORD_FILE"
    else
        printf 'ISC_USER=%s\nISC_PASSWORD="%s"\n' "$FB_USER" "$FB_PASSWORD" >>"$FB_PASSWORD_FILE"
        chmod 0600 "$FB_PASSWORD_FILE"
    fi
}

# ---------------------------------------------------------------------------------------------
# 4. Database files

# the server runs as firebird: it must be able to reach the data folder
grant_search() {
    local dir=$1
    while [ "$dir" != / ]; do
        if ! su firebird -s /bin/sh -c "test -x '$dir'"; then
            log "granting search permission on $dir to the firebird user"
            chmod o+x "$dir"
        fi
        dir=$(dirname "$dir")
    done
}

create_databases() {
    local basedir=$1
    local data=$basedir/data
    mkdir -p "$data"
    grant_search "$basedir"
    chown firebird:firebird "$data"
    chmod 0775 "$data"

    local sql name db
    for sql in "$SQL_DIR"/*.sql; do
        [ -f "$sql" ] || continue
        name=$(basename "$sql" .sql)
        case $name in *-*) continue ;; esac
        db=$data/$name.FDB
        if [ -e "$db" ]; then
            chown firebird:firebird "$db"
            chmod ug+rw "$db"
            continue
        fi
        log "creating $db"
        if ! { echo "CREATE DATABASE 'localhost/$FB_PORT:$db' USER '$FB_USER' PASSWORD '$FB_PASSWORD'" \
                    "DEFAULT CHARACTER SET UTF8;"
               for part in "$sql" "$SQL_DIR/$name"-*.sql; do
                   [ -f "$part" ] && cat "$part" && echo
               done
               echo "COMMIT;"
             } | (cd "$SQL_DIR" && isql-fb -q -ch UTF8 -bail); then
            rm -f "$db"
            fail "$sql or its parts failed; $db removed"
        fi
        [ -f "$db" ] || fail "$db was not created"
    done
}

# ---------------------------------------------------------------------------------------------

BASEDIR=${1:-$REPO}
mkdir -p "$BASEDIR"
BASEDIR=$(cd "$BASEDIR" && pwd)

install_packages
start_server
set_password
create_databases "$BASEDIR"
log "ready: jdbc:firebirdsql:localhost/$FB_PORT:$BASEDIR/data/<NAME>.FDB ($FB_USER/$FB_PASSWORD)"
