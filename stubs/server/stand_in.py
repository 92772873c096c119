#!/usr/bin/env python3
"""Stand-in for the app's shop server, which can't be had here (python3 stdlib only).

It answers the requests the app makes, dispatched on `act` (`?act=area/name` in the URL or
the form), as JSON in the envelope the app parses: {"code": 200, "message": ..., "data": ...};
a refused request answers code 500 with its reason. Answers are computed from the request and
the stand-in's state: seed data from seed.json, users, carts and the rest kept in memory.
Any image path answers a small placeholder PNG.

One port takes both direct TLS and HTTP CONNECT (the clients get -Dhttps.proxyHost/Port and
the tunnel is TLS-terminated here with the run-time certificate from gen-certs.sh).

Usage: stand_in.py --cert cert.pem --key key.pem [--bind 127.0.0.1] [--port 0]
                   [--pidfile F] [--portfile F] [--seed seed.json]
"""
import argparse
import copy
import email.parser
import email.policy
import hashlib
import json
import os
import socket
import ssl
import struct
import sys
import threading
import time
import urllib.parse
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
SIGN_KEY = "API_SIGN_KEY_PLACEHOLDER"   # the app's request-signing key (HttpUtil.Md5_Sign)
LOCK = threading.Lock()


def png(w, h, rgb):
    """A plain one-colour PNG placeholder."""
    def chunk(kind, data):
        return (struct.pack(">I", len(data)) + kind + data
                + struct.pack(">I", zlib.crc32(kind + data) & 0xffffffff))
    row = b"\x00" + bytes(rgb) * w
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(row * h)) + chunk(b"IEND", b""))


PLACEHOLDER_PNG = png(16, 16, (0xcc, 0xcc, 0xcc))
IMAGE_EXT = (".png", ".jpg", ".jpeg", ".gif", ".webp")


def log(msg):
    sys.stderr.write("[stand-in %s] %s\n" % (time.strftime("%H:%M:%S"), msg))
    sys.stderr.flush()


def sign(params):
    """HttpUtil.Md5_Sign: MD5 of key + k1 v1 k2 v2 ... (sorted, api_sign left out) + key, upper hex."""
    s = SIGN_KEY + "".join(k + v for k, v in sorted(params.items()) if k != "api_sign") + SIGN_KEY
    return hashlib.md5(s.encode("utf-8")).hexdigest().upper()


def ok(data=None, message="成功"):
    reply = {"code": 200, "message": message}
    if data is not None:
        reply["data"] = data
    return reply


def fail(message, code=500):
    return {"code": code, "message": message}


STARTED = time.time()


def ends(hours):
    """an activity's end, counted from the stand-in's start, as the shop formats times"""
    return time.strftime("%Y-%m-%d %H:%M:%S", time.localtime(STARTED + hours * 3600))


def money(value):
    return "￥%.2f" % float(value)


# ---------------------------------------------------------------- the shop's state and its acts

class Shop:
    def __init__(self, seed_path):
        with open(seed_path, encoding="utf-8") as f:
            self.seed = json.load(f)
        self.users = copy.deepcopy(self.seed["users"])
        self.goods = {g["goods_id"]: g for g in copy.deepcopy(self.seed["goods"])}
        self.carts = copy.deepcopy(self.seed["carts"])   # user_id -> [cart line]
        # per user: coupons, favourites, browsing history, orders, messages
        self.coupons, self.collects, self.history, self.orders, self.messages = {}, {}, {}, {}, {}
        self.next_rec_id = 1 + max(int(line["rec_id"]) for lines in self.carts.values() for line in lines)

    def user_by_name(self, name):
        return next((u for u in self.users if name in (u["mobile_phone"], u["user_name"])), None)


ACTS = {}


def act(*names):
    def register(fn):
        for n in names:
            ACTS[n] = fn
        return fn
    return register


@act("index/ad")
def index_ad(shop, p):
    pos = p.get("position_id", "")
    return ok([b for b in shop.seed["banners"] if not pos or b["position_id"] == pos])


@act("passport/act_login")
def act_login(shop, p):
    user = shop.user_by_name(p.get("username", ""))
    if user is None:
        return fail("用户不存在")
    if user["password"] != p.get("password"):
        return fail("密码错误")
    return login_reply(shop, user, "登录成功！")


@act("goods/getPackageGoodsList")
def package_goods_list(shop, p):
    found = []
    for pack in shop.seed["packages"]:
        if p.get("goods_id") in pack["goods"]:
            members = [shop.goods[g] for g in pack["goods"]]
            found.append({"act_id": pack["act_id"], "package_name": pack["package_name"],
                          "format_package_price": money(pack["package_price"]),
                          "subtotal": "%.2f" % sum(float(g["shop_price"]) for g in members),
                          "goods_list": [{"goods_id": g["goods_id"], "goods_name": g["goods_name"],
                                          "goods_thumb": g["goods_thumb"], "format_rank_price": money(g["shop_price"])}
                                         for g in members]})
    # like the shop's server, an empty result is an empty string
    return ok({"package_goods": found} if found else "")


def goods_card(g):
    return {"goods_id": g["goods_id"], "goods_name": g["goods_name"], "goods_thumb": g["goods_thumb"],
            "market_price": g["market_price"], "format_market_price": money(g["market_price"]),
            "shop_price": g["shop_price"], "format_shop_price": money(g["shop_price"])}


@act("goods/getUserLike")
def user_like(shop, p):
    in_cart = {line["goods_id"] for line in shop.carts.get(p.get("user_id", ""), [])}
    liked = sorted((g for g in shop.goods.values() if g["goods_id"] not in in_cart), key=lambda g: -g["sales"])
    return ok([goods_card(g) for g in liked[:6]])


@act("index/all")
def index_all(shop, p):
    g = shop.goods
    seckills = shop.seed["seckills"]
    floors = {
        "presale": {"list": [dict(goods_card(g[a["goods_id"]]), act_id=a["act_id"], format_deposit=money(a["deposit"]))
                             for a in shop.seed["presales"]]},
        "seckill": {"format_end_time": ends(min(a["ends_in_hours"] for a in seckills)),
                    "goods_list": [dict(goods_card(g[a["goods_id"]]), format_goods_price=money(a["seckill_price"]))
                                   for a in seckills]},
        "new_product": {"list": [goods_card(x) for x in g.values() if x["is_new"]]},
        "package": {"list": [goods_card(g[i]) for i in dict.fromkeys(i for pk in shop.seed["packages"] for i in pk["goods"])]},
    }
    return ok({"floors": floors})


def page_of(items, p, size=10):
    size = int(p.get("page_size") or size)
    page = int(p.get("page") or 1)
    return {"list": items[(page - 1) * size:page * size],
            "pager": {"page": page, "page_count": max(1, -(-len(items) // size))}}


@act("bargain/query")
def bargain_query(shop, p):
    items = [dict(goods_card(shop.goods[b["goods_id"]]), id=b["id"], format_low_price=money(b["low_price"]),
                  join_num=b["join_num"], format_end_time=ends(b["ends_in_hours"]))
             for b in shop.seed["bargains"]
             if p.get("keywords", "") in shop.goods[b["goods_id"]]["goods_name"]]
    return ok(page_of(items, p))


@act("category/query")
def category_query(shop, p):
    cats = [{"name": c["name"], "cat_ad": [{"img_url": c["ad"]}],
             "cat_id": [{"id": k["id"], "name": k["name"],
                         "cat_nameimg": "https://www.mall.example/data/cat/%s.png" % k["id"]} for k in c["children"]]}
            for c in shop.seed["categories"]]
    return ok({"category_list": cats, "brand_list": shop.seed["brands"]})


def cart_of(shop, p):
    return shop.carts.setdefault(p.get("user_id", ""), [])


def cart_goods(shop, p):
    groups = []
    for sup in shop.seed["suppliers"]:
        lines = [l for l in cart_of(shop, p) if shop.goods[l["goods_id"]]["supplier_id"] == sup["supplier_id"]]
        if lines:
            groups.append({"supplier_id": sup["supplier_id"], "supplier_name": sup["supplier_name"], "goods_list": [
                {"rec_id": l["rec_id"], "goods_id": l["goods_id"], "goods_name": shop.goods[l["goods_id"]]["goods_name"],
                 "goods_thumb": shop.goods[l["goods_id"]]["goods_thumb"], "goods_attr": l.get("goods_attr", ""),
                 "goods_number": str(l["number"]), "goods_price": shop.goods[l["goods_id"]]["shop_price"],
                 "format_goods_price": money(shop.goods[l["goods_id"]]["shop_price"]), "is_gift": "0",
                 "favourable_info": []} for l in lines]})
    return ok({"supplier_list": groups})


@act("cart/get_cart_goods")
def get_cart_goods(shop, p):
    if not p.get("user_id"):
        return fail("请先登录")
    return cart_goods(shop, p)


@act("cart/updateCart")
def update_cart(shop, p):
    line = next((l for l in cart_of(shop, p) if l["rec_id"] == p.get("rec_id")), None)
    if line is None:
        return fail("购物车中没有该商品")
    number = int(p.get("number") or 0)
    if number < 1:
        return fail("商品数量不能小于1")
    if number > int(shop.goods[line["goods_id"]]["goods_number"]):
        return fail("库存不足")
    line["number"] = number
    return cart_goods(shop, p)


@act("cart/dropCart")
def drop_cart(shop, p):
    drop = set(p.get("rec_id", "").split(","))
    lines = cart_of(shop, p)
    if not drop & {l["rec_id"] for l in lines}:
        return fail("请选择删除的商品")
    lines[:] = [l for l in lines if l["rec_id"] not in drop]
    return ok(message="删除成功")


@act("cart/getCartNum")
def cart_num(shop, p):
    return ok({"number": str(sum(l["number"] for l in cart_of(shop, p)))})


@act("user/getUserInfo")
def user_info(shop, p):
    user = next((u for u in shop.users if u["user_id"] == p.get("user_id")), None)
    if user is None:
        return fail("请先登录")
    info = {k: user[k] for k in ("user_name", "headimg", "sex", "birthday", "email", "mobile_phone", "rank_name",
                                 "plus_user", "surplus", "integral", "affiliate_status")}
    uid = user["user_id"]
    orders = shop.orders.get(uid, [])
    count = lambda items: str(len(items))
    info.update({"bonus_count": count(shop.coupons.get(uid, [])), "collect_count": count(shop.collects.get(uid, [])),
                 "goods_history_count": count(shop.history.get(uid, [])),
                 "pay_count": count([o for o in orders if o["status"] == "unpaid"]),
                 "ship_count": count([o for o in orders if o["status"] == "paid"]),
                 "shipped_count": count([o for o in orders if o["status"] == "shipped"]),
                 "message_count": count([m for m in shop.messages.get(uid, []) if not m["read"]])})
    return ok(info)


# ---------------------------------------------------------------- log in, register and passwords

def login_reply(shop, user, message):
    """LoginAccount's data; a new member's gift pack comes with the first login (or the registration)"""
    data = {"user_id": user["user_id"], "user_rank": user["user_rank"], "rank_name": user["rank_name"],
            "discount": user["discount"], "count_user_num": len(shop.users)}
    if user.pop("gift_pending", False):
        data["reg_gift_pack"] = shop.seed["reg_gift_pack"]
    return ok(data, message)


def kept(shop, name):
    """the area's own state: sms codes and verified phones by phone, third-party bindings"""
    return vars(shop).setdefault(name, {})


def mobile_of(p, key="mobile_phone"):
    phone = p.get(key, "")
    return phone if len(phone) == 11 and phone.isdigit() and phone[0] == "1" else None


def new_password(p, key="password"):
    return p.get(key, "") if len(p.get(key, "")) >= 6 else None


def take_code(shop, phone, code):
    """an SMS code is good once: the last one sent to the phone"""
    if not code or kept(shop, "sms").get(phone) != code:
        return False
    del kept(shop, "sms")[phone]
    return True


@act("passport/sendMessage")
def send_message(shop, p):
    phone = mobile_of(p)
    if phone is None:
        return fail("手机号码格式不正确")
    kind = p.get("send_type", "")
    known = shop.user_by_name(phone) is not None
    if kind == "1" and known:
        return fail("该手机号已注册")
    if kind in ("2", "3", "6") and not known:
        return fail("该手机号未注册")
    if kind not in ("1", "2", "3", "4", "5", "6"):
        return fail("短信类型错误")
    kept(shop, "sms")[phone] = "%06d" % (int.from_bytes(os.urandom(3), "big") % 1000000)
    return ok(message="验证码已发送")


@act("stand-in/sms_code")
def sms_code(shop, p):
    """for tests only (the app never sends it): the last SMS code sent to a phone, as a phone would show it"""
    code = kept(shop, "sms").get(p.get("mobile_phone"))
    return ok({"mobile_code": code}) if code else fail("没有发给该手机号的验证码")


@act("passport/login_mobile_info")
def login_mobile(shop, p):
    user = shop.user_by_name(p.get("mobile_phone", ""))
    if user is None:
        return fail("该手机号未注册")
    if not take_code(shop, user["mobile_phone"], p.get("mobile_code")):
        return fail("验证码错误")
    return login_reply(shop, user, "登录成功！")


def add_user(shop, phone, password, name=None, headimg=""):
    user = {"user_id": str(1 + max(int(u["user_id"]) for u in shop.users)), "user_name": name or phone,
            "mobile_phone": phone, "password": password, "user_rank": "1", "rank_name": "普通会员",
            "discount": "1.00", "sex": "0", "birthday": "", "email": "", "headimg": headimg, "plus_user": "0",
            "surplus": "0.00", "integral": "0", "affiliate_status": "0", "gift_pending": True}
    shop.users.append(user)
    return user


@act("passport/act_register")
def act_register(shop, p):
    if p.get("agreement") != "1":
        return fail("请同意注册协议")
    phone = mobile_of(p)
    if phone is None:
        return fail("手机号码格式不正确")
    if shop.user_by_name(phone) is not None:
        return fail("该手机号已注册")
    if new_password(p) is None:
        return fail("密码长度不能少于6位")
    if not take_code(shop, phone, p.get("mobile_code")):
        return fail("验证码错误")
    user = add_user(shop, phone, p["password"])
    return login_reply(shop, user, "欢迎加入")


@act("passport/validate_phone")
def validate_phone(shop, p):
    """checks the SMS code; the reply's verify_code lets one reset or binding of that phone follow"""
    phone = mobile_of(p)
    if phone is None:
        return fail("手机号码格式不正确")
    if not take_code(shop, phone, p.get("mobile_code")):
        return fail("验证码错误")
    token = hashlib.md5(os.urandom(16)).hexdigest()[:16]
    kept(shop, "verified")[phone] = token
    return ok({"mobile_phone": phone, "verify_code": token}, "验证成功")


def take_verified(shop, phone, token=None):
    verified = kept(shop, "verified")
    if phone not in verified or token is not None and verified[phone] != token:
        return False
    del verified[phone]
    return True


@act("passport/reset_password")
def reset_password(shop, p):
    user = shop.user_by_name(p.get("mobile_phone", ""))
    if user is None:
        return fail("该手机号未注册")
    if new_password(p) is None:
        return fail("密码长度不能少于6位")
    if not take_verified(shop, user["mobile_phone"], p.get("verify_code", "")):
        return fail("验证码已失效，请重新验证手机号")
    user["password"] = p["password"]
    return ok(message="密码重置成功")


@act("passport/thirdPartBind")
def third_part_bind(shop, p):
    if p.get("type") not in ("WeChat", "QQ") or not p.get("uid"):
        return fail("授权信息不完整")
    phone = mobile_of(p, "phone")
    if phone is None:
        return fail("手机号码格式不正确")
    if not take_verified(shop, phone):
        return fail("请先验证手机号")
    user = shop.user_by_name(phone) or add_user(shop, phone, "", p.get("nickname") or phone, p.get("headimg", ""))
    kept(shop, "bindings")[(p["type"], p["uid"])] = user["user_id"]
    reply = login_reply(shop, user, "绑定成功")
    reply["data"]["bind"] = 1
    return reply


@act("passport/updateUserPWD")
def update_user_pwd(shop, p):
    user = next((u for u in shop.users if u["user_id"] == p.get("user_id")), None)
    if user is None:
        return fail("请先登录")
    if not take_code(shop, user["mobile_phone"], p.get("verify_code")):
        return fail("验证码错误")
    if user["password"] != p.get("old_password"):
        return fail("原密码错误")
    if new_password(p, "new_password") is None:
        return fail("密码长度不能少于6位")
    user["password"] = p["new_password"]
    return ok(message="密码修改成功")


# ---------------------------------------------------------------- goods: search, lists, detail, cart, favourites, comments


# ---------------------------------------------------------------- promotions and shops


# ---------------------------------------------------------------- checkout and payment


# ---------------------------------------------------------------- orders and after-sale


# ---------------------------------------------------------------- balance, bank cards and points


# ---------------------------------------------------------------- profile, addresses, settings, messages and articles


# ---------------------------------------------------------------- coupons, favourites, history, invoice headers, sign-in, membership and affiliate


def answer(shop, act_name, params, signed):
    if "api_sign" in params and signed and params["api_sign"] != sign(params):
        return fail("签名错误")
    handler = ACTS.get(act_name)
    if handler is None:
        return fail("未知的接口：" + act_name)
    with LOCK:
        return handler(shop, params)


# ---------------------------------------------------------------- HTTP

def first_values(d):
    return {k: v[0] if len(v) == 1 else v for k, v in d.items()}


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    server_version = "shop-stand-in/1"
    timeout = 30

    def log_message(self, fmt, *args):
        log("%s %s" % (self.address_string(), fmt % args))

    def _read_body(self):
        if "chunked" in (self.headers.get("Transfer-Encoding") or "").lower():
            chunks = []
            while True:
                size = int(self.rfile.readline(65537).strip().split(b";")[0], 16)
                if size == 0:
                    while self.rfile.readline(65537).strip():
                        pass
                    return b"".join(chunks)
                chunks.append(self.rfile.read(size))
                self.rfile.readline()
        n = int(self.headers.get("Content-Length") or 0)
        return self.rfile.read(n) if n > 0 else b""

    def _parse_body(self, body):
        """form fields and uploaded file names; whether the form is one that HttpUtil signs"""
        ctype = self.headers.get("Content-Type") or ""
        if ctype.startswith("multipart/form-data"):
            msg = email.parser.BytesParser(policy=email.policy.HTTP).parsebytes(
                b"Content-Type: " + ctype.encode("latin-1") + b"\r\n\r\n" + body)
            form = {}
            for part in msg.iter_parts():
                name = part.get_param("name", header="content-disposition")
                payload = part.get_payload(decode=True) or b""
                form[name] = part.get_filename() or payload.decode("utf-8", "replace")
            return form, False
        if body and not ctype.startswith("application/json"):
            return first_values(urllib.parse.parse_qs(body.decode("utf-8", "replace"), keep_blank_values=True)), True
        return {}, True

    def _send(self, status, ctype, data):
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(data)

    def _answer(self):
        u = urllib.parse.urlsplit(self.path)
        body = self._read_body()
        if u.path.lower().endswith(IMAGE_EXT):
            return self._send(200, "image/png", PLACEHOLDER_PNG)
        query = first_values(urllib.parse.parse_qs(u.query, keep_blank_values=True))
        form, signed = self._parse_body(body)
        act_name = query.pop("act", None) or form.pop("act", "")
        params = dict(query)
        params.update(form)
        reply = answer(self.server.shop, act_name, params, signed)
        log("%s %s -> %s" % (self.command, act_name, reply.get("code")))
        self._send(200, "application/json; charset=utf-8", json.dumps(reply, ensure_ascii=False).encode("utf-8"))

    do_GET = do_POST = do_HEAD = _answer

    def do_CONNECT(self):
        self.send_response(200, "Connection established")
        self.end_headers()
        self.wfile.flush()
        self.close_connection = True
        try:
            tls = self.server.tls_context.wrap_socket(self.connection, server_side=True)
        except (ssl.SSLError, OSError) as e:
            log("TLS in the tunnel to %s failed: %r" % (self.path, e))
            return
        try:
            Handler(tls, self.client_address, self.server)
        finally:
            tls.close()


class Server(ThreadingHTTPServer):
    daemon_threads = True
    allow_reuse_address = True

    def __init__(self, addr, tls_context, shop):
        self.tls_context = tls_context
        self.shop = shop
        super().__init__(addr, Handler)

    def finish_request(self, request, client_address):
        request.settimeout(30)
        try:
            first = request.recv(1, socket.MSG_PEEK)
        except OSError:
            return
        if first == b"\x16":   # direct TLS
            try:
                tls = self.tls_context.wrap_socket(request, server_side=True)
            except (ssl.SSLError, OSError) as e:
                log("TLS from %s failed: %r" % (client_address[0], e))
                return
            try:
                Handler(tls, client_address, self)
            finally:
                tls.close()
        elif first:
            Handler(request, client_address, self)


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("--cert", required=True)
    ap.add_argument("--key", required=True)
    ap.add_argument("--bind", default="127.0.0.1")
    ap.add_argument("--port", type=int, default=0)
    ap.add_argument("--pidfile")
    ap.add_argument("--portfile")
    ap.add_argument("--seed", default=os.path.join(HERE, "seed.json"))
    a = ap.parse_args()
    ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    ctx.load_cert_chain(a.cert, a.key)
    ctx.set_alpn_protocols(["http/1.1"])
    try:
        srv = Server((a.bind, a.port), ctx, Shop(a.seed))
    except OSError as e:
        log("cannot listen on %s:%d: %s" % (a.bind, a.port, e))
        sys.exit(2)
    port = srv.server_address[1]
    if a.portfile:
        with open(a.portfile, "w") as f:
            f.write("%d\n" % port)
    if a.pidfile:
        with open(a.pidfile, "w") as f:
            f.write("%d\n" % os.getpid())
    log("listening on %s:%d" % (a.bind, port))
    try:
        srv.serve_forever(poll_interval=0.2)
    except KeyboardInterrupt:
        pass
    finally:
        srv.server_close()


if __name__ == "__main__":
    main()
