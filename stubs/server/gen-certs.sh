#!/bin/bash
# Part of the shop-server stand-in: makes a self-signed cert for the shop host names, a PKCS12
# trust store holding it, and a hosts file that keeps every other name lookup on this machine.
# usage: gen-certs.sh OUTDIR [ADDRESS]       (ADDRESS defaults to 127.0.0.1)
set -euo pipefail
out=${1:?usage: gen-certs.sh OUTDIR [ADDRESS]}
addr=${2:-127.0.0.1}
mkdir -p "$out"
HOSTS="www.shop.example api.shop.example www.shop-api.example www.mall.example www.share.example www.coupon-share.example www.shop-host.example www.store.example"
san=""
for h in $HOSTS localhost; do san="${san}DNS:$h,"; done
san="${san}IP:127.0.0.1"
[ "$addr" != 127.0.0.1 ] && san="$san,IP:$addr"
openssl req -x509 -newkey rsa:2048 -nodes -sha256 -days 3650 \
  -subj "/CN=shop stand-in" -addext "subjectAltName=$san" \
  -keyout "$out/key.pem" -out "$out/cert.pem" 2>/dev/null
rm -f "$out/truststore.p12"
keytool -importcert -noprompt -alias shop-standin -file "$out/cert.pem" \
  -keystore "$out/truststore.p12" -storetype PKCS12 -storepass changeit >/dev/null 2>&1
{
  echo "$addr $HOSTS"
  echo "127.0.0.1 localhost $(hostname)"
} > "$out/hosts"
