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
        self.messages.update(copy.deepcopy(self.seed.get("messages", {})))
        # seed "orders": user_id -> [order]. An order: order_id, order_sn, add_time, status ("unpaid", "paid",
        # "shipped", "received", "cancelled"), pay_id, pay_name, consignee, mobile, address, shipping_fee, message,
        # shipping_name and invoice_no (once shipped), shipping_log ([{time, context}], newest first) and
        # goods ([{rec_id, goods_id, number, price, commented}]). "refunds": user_id -> [after-sale request]:
        # back_id, back_sn, order_id, type_id, status ("waiting", "approved", "refunded", "cancelled"),
        # add_time, reason, amount, note, goods ([{rec_id, number}]), shipping_name and invoice_no of the return.
        self.orders.update(copy.deepcopy(self.seed.get("orders", {})))
        self.last_order_id = max([int(o["order_id"]) for os_ in self.orders.values() for o in os_] + [0])
        self.refunds, self.reviews = copy.deepcopy(self.seed.get("refunds", {})), {}   # reviews: user_id -> [review]
        self.coupons.update(copy.deepcopy(self.seed.get("coupons", {})))  # user_id -> [coupon]
        self.invoices = {}   # user_id -> [invoice header]
        self.next_rec_id = 1 + max(int(line["rec_id"]) for lines in self.carts.values() for line in lines)
        # promotions: bargains started (bargain_id, user_id) -> {now, log}, open groups, shares
        self.bargaining, self.shares = {}, {}
        self.group_logs = copy.deepcopy(self.seed["group_logs"])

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
                  join_num=bargain_joined(shop, b), format_end_time=ends(b["ends_in_hours"]))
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
                 "goods_number": str(l["number"]), "goods_price": l.get("price", shop.goods[l["goods_id"]]["shop_price"]),
                 "format_goods_price": money(l.get("price", shop.goods[l["goods_id"]]["shop_price"])),
                 "is_gift": l.get("gift_of", "0"),   # a gift line names its gift activity
                 "favourable_info": [] if l.get("gift_of") else [{"act_id": a["act_id"], "act_name": a["act_name"]}
                                                                 for a in shop.seed["gifts"] if l["goods_id"] in a["goods"]]}
                for l in lines]})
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

@act("goods/getHotSearch")
def hot_search(shop, p):
    # the seed's hot words that still find goods
    return ok([w for w in shop.seed["hot_search"] if any(w in g["goods_name"] for g in shop.goods.values())])


def sub_cats(shop, cat_id):
    for c in shop.seed["categories"]:
        if c["cat_id"] == cat_id:
            return {cat_id} | {k["id"] for k in c["children"]}
    return {cat_id}


@act("goods/query")
def goods_query(shop, p):
    found = list(shop.goods.values())
    if p.get("cat_id", "0") not in ("", "0"):
        cats = sub_cats(shop, p["cat_id"])
        found = [g for g in found if g["cat_id"] in cats]
    if p.get("supplier_id", "-1") not in ("", "-1"):
        found = [g for g in found if g["supplier_id"] == p["supplier_id"]]
    if p.get("brand"):
        found = [g for g in found if g["brand_id"] == p["brand"]]
    found = [g for g in found if p.get("keywords", "") in g["goods_name"]]
    if p.get("is_real") is not None:
        found = [g for g in found if g.get("is_real", "1") == p["is_real"]]
    if p.get("filter") == "is_new":
        found = [g for g in found if g["is_new"]]
    elif p.get("filter") == "is_hot":
        found = [g for g in found if g["sales"] >= 200]
    for bound, keep in (("min", lambda g, v: float(g["shop_price"]) >= v), ("max", lambda g, v: float(g["shop_price"]) <= v)):
        if p.get(bound):
            found = [g for g in found if keep(g, float(p[bound]))]
    key = {"shop_price": lambda g: float(g["shop_price"]), "sold_count": lambda g: g["sales"]}.get(p.get("sort"))
    if key:
        found.sort(key=key, reverse=p.get("order") != "ASC")
    return ok(page_of([goods_card(g) for g in found], p, int(p.get("size") or 10)))


def specs_of(shop, goods_id):
    return shop.seed["specs"].get(goods_id, {"attrs": [], "stock": {}, "params": []})


def comments_of(shop, goods_id):
    names = {u["user_id"]: u for u in shop.users}
    return [{"user_name": names[c["user_id"]]["user_name"], "headimg": names[c["user_id"]]["headimg"],
             "comment_rank": str(c["rank"]), "content": c["content"], "shaidan_imgs": [],
             "add_time_str": time.strftime("%Y-%m-%d", time.localtime(STARTED - c["days_ago"] * 86400))}
            for c in sorted(shop.seed["comments"], key=lambda c: c["days_ago"]) if c["goods_id"] == goods_id], \
        [c["rank"] for c in shop.seed["comments"] if c["goods_id"] == goods_id]


def bonus_of(shop, goods_id):
    b = next((b for b in shop.seed["goods_bonus"] if b["goods_id"] == goods_id), None)
    if b is None:
        return None
    day = lambda n: time.strftime("%Y-%m-%d", time.localtime(STARTED + n * 86400))
    return {"type_id": b["type_id"], "type_money": b["type_money"], "min_goods_amount": b["min_goods_amount"],
            "format_use_start_date": day(0), "format_use_end_date": day(b["days"])}


@act("goods/getGoodsInfo")
def goods_info(shop, p):
    g = shop.goods.get(p.get("goods_id"))
    if g is None:
        return fail("商品不存在")
    sup = next(s for s in shop.seed["suppliers"] if s["supplier_id"] == g["supplier_id"])
    comments, _ = comments_of(shop, g["goods_id"])
    spec = specs_of(shop, g["goods_id"])
    family = next((sub_cats(shop, c["cat_id"]) for c in shop.seed["categories"]
                   if g["cat_id"] in sub_cats(shop, c["cat_id"])), {g["cat_id"]})
    info = dict(goods_card(g), goods_img=g["goods_img"], goods_number=g["goods_number"], selled_count=str(g["sales"]),
                goods_desc="<p>%s</p>" % g["goods_brief"], shipping_fee="0.00", comment_count=str(len(comments)),
                comment=comments[:2], supplier_name=sup["supplier_name"],
                supplier={"supplier_id": sup["supplier_id"], "supplier_name": sup["supplier_name"], "is_guanzhu": "0",
                          "shop_logo": "https://www.mall.example/data/supplier/%s.png" % sup["supplier_id"],
                          "fensi": "0", "sell_num": str(sum(1 for x in shop.goods.values() if x["supplier_id"] == sup["supplier_id"])),
                          "avg_comment": "5.0", "avg_comment_name": "高", "avg_server": "5.0", "avg_server_name": "高",
                          "avg_shipping": "5.0", "avg_shipping_name": "高"},
                goods_gallery=[{"img_url": g["goods_img"], "thumb_url": g["goods_thumb"], "img_original": g["goods_img"]}],
                relative_goods=[goods_card(x) for x in shop.goods.values()   # the same top category
                                if x["cat_id"] in family and x["goods_id"] != g["goods_id"]],
                properties=spec["attrs"], properties_pro=spec["params"],
                is_collected="1" if any(c["goods_id"] == g["goods_id"] for c in mine_state(shop).collects.get(p.get("user_id", ""), [])) else "0",
                package_goods=[{"act_id": k["act_id"]} for k in shop.seed["packages"] if g["goods_id"] in k["goods"]],
                chat=[])
    bonus = bonus_of(shop, g["goods_id"])
    if bonus:
        info["bonus"] = bonus
    return ok(info)


def spec_choice(shop, goods_id, attr_ids):
    """the chosen values (one per spec row, in row order) and their stock; None when they don't fit the goods"""
    spec = specs_of(shop, goods_id)
    ids = [i for i in attr_ids if i]
    if len(ids) != len(spec["attrs"]):
        return None
    chosen = []
    for row, i in zip(spec["attrs"], ids):
        value = next((v for v in row["values"] if v["id"] == i), None)
        if value is None:
            return None
        chosen.append(value)
    stock = spec["stock"].get(",".join(ids), int(shop.goods[goods_id]["goods_number"])) if ids else int(shop.goods[goods_id]["goods_number"])
    return chosen, stock


@act("goods/getGoodsPrice")
def goods_price(shop, p):
    g = shop.goods.get(p.get("goods_id"))
    if g is None:
        return fail("商品不存在")
    found = spec_choice(shop, g["goods_id"], p.get("attr_id", "").split(","))
    if found is None:
        return fail("请选择商品规格")
    chosen, stock = found
    price = (float(g["shop_price"]) + sum(float(v["price"]) for v in chosen)) * int(p.get("number") or 1)
    return ok({"qty": p.get("number") or "1", "attr_num": str(stock), "result": money(price)})


def add_line(shop, uid, goods_id, number, chosen, quick):
    lines = shop.carts.setdefault(uid, [])
    attr_id = ",".join(v["id"] for v in chosen)
    price = "%.2f" % (float(shop.goods[goods_id]["shop_price"]) + sum(float(v["price"]) for v in chosen))
    # a line keeps the way it was added: a plain add joins only a plain line at the plain price
    line = None if quick else next((l for l in lines if l["goods_id"] == goods_id and l.get("goods_attr_id", "") == attr_id
                                    and not l.get("flow_type") and "gift_of" not in l
                                    and cents(l.get("price") or price) == cents(price)), None)
    if line is None:
        line = {"rec_id": str(shop.next_rec_id), "goods_id": goods_id, "number": 0, "goods_attr_id": attr_id,
                "goods_attr": " ".join(v["label"] for v in chosen), "price": price}
        shop.next_rec_id += 1
        lines.append(line)
    line["number"] += number
    return line


def lines_reply(shop, lines, message):
    return ok({"supplier_list": [{"goods_list": [{"rec_id": l["rec_id"], "goods_id": l["goods_id"]} for l in lines]}]}, message)


@act("cart/addToCart")
def add_to_cart(shop, p):
    if not p.get("user_id"):
        return fail("请先登录")
    try:
        want = json.loads(p.get("goods", ""))
        number = int(want.get("number") or 0)
    except ValueError:
        return fail("参数错误")
    g = shop.goods.get(str(want.get("goods_id")))
    if g is None:
        return fail("商品不存在")
    if number < 1:
        return fail("购买数量不能小于1")
    found = spec_choice(shop, g["goods_id"], want.get("spec") or [])
    if found is None:
        return fail("请选择商品规格")
    chosen, stock = found
    quick = str(want.get("quick")) == "1"
    had = 0 if quick else sum(l["number"] for l in shop.carts.get(p["user_id"], [])
                              if l["goods_id"] == g["goods_id"] and l.get("goods_attr_id", "") == ",".join(v["id"] for v in chosen))
    if number + had > stock:
        return fail("库存不足")
    line = add_line(shop, p["user_id"], g["goods_id"], number, chosen, quick)
    return lines_reply(shop, [line], "成功" if quick else "加入购物车成功")


@act("cart/add_package_to_cart")
def add_package(shop, p):
    if not p.get("user_id"):
        return fail("请先登录")
    pack = next((k for k in shop.seed["packages"] if k["act_id"] == p.get("package_id")), None)
    if pack is None:
        return fail("套餐不存在")
    if any(int(shop.goods[i]["goods_number"]) < 1 for i in pack["goods"]):
        return fail("库存不足")
    lines = [add_line(shop, p["user_id"], i, 1, [], False) for i in pack["goods"]]
    return lines_reply(shop, lines, "套餐已加入购物车")


@act("user/addCollect")
def add_collect(shop, p):
    if not p.get("user_id"):
        return fail("请先登录")
    if p.get("goods_id") not in shop.goods:
        return fail("商品不存在")
    mine = mine_state(shop).collects.setdefault(p["user_id"], [])
    kept_ = next((c for c in mine if c["goods_id"] == p["goods_id"]), None)
    if kept_ is not None:
        mine.remove(kept_)
        return ok(message="已取消收藏")
    mine.append({"rec_id": next_id(shop, "collect"), "goods_id": p["goods_id"]})
    return ok(message="收藏成功")


@act("goods/getGoodsComment")
def goods_comment(shop, p):
    comments, ranks = comments_of(shop, p.get("goods_id", ""))
    # type as the screens send it: the tab's index, 0 all, 1 good (4-5), 2 middle (2-3), 3 bad (1)
    keep = {"1": (4, 5), "2": (2, 3), "3": (1,)}.get(p.get("type", "0"))
    if keep:
        comments = [c for c in comments if int(c["comment_rank"]) in keep]
    data = page_of(comments, p)
    count = lambda rs: str(sum(1 for r in ranks if r in rs))
    return ok({"comment_list": data["list"], "pager": data["pager"],
               "rank_num": {"rank_total": str(len(ranks)), "rank_a": count((4, 5)), "rank_b": count((2, 3)), "rank_c": count((1,))}})


@act("bonus/getGoodsBonus")
def goods_bonus(shop, p):
    if not p.get("user_id"):
        return fail("请先登录")
    b = next((b for b in shop.seed["goods_bonus"] if b["type_id"] == p.get("type_id")), None)
    if b is None:
        return fail("优惠券不存在")
    mine = shop.coupons.setdefault(p["user_id"], [])
    if any(c.get("type_id") == b["type_id"] for c in mine):
        return fail("您已领取过该优惠券")
    if sum(1 for cs in shop.coupons.values() for c in cs if c.get("type_id") == b["type_id"]) >= b["number"]:
        return fail("优惠券已领完")
    t = bonus_of(shop, b["goods_id"])   # kept in the shape of the other coupons
    mine_state(shop).bonus_types.setdefault(b["type_id"], {
        "type_id": b["type_id"], "type_name": "满%g减%g" % (float(t["min_goods_amount"]), float(t["type_money"])),
        "type_money": t["type_money"], "min_goods_amount": t["min_goods_amount"], "supplier_id": "0", "send_type": "1",
        "use_start_date": t["format_use_start_date"], "use_end_date": t["format_use_end_date"], "kind": "goods"})
    give_bonus(shop, p["user_id"], b["type_id"])
    return ok(message="领取成功")



# ---------------------------------------------------------------- promotions and shops

def stamp(hours):
    """a time counted from the stand-in's start, as a Unix timestamp in seconds"""
    return str(int(STARTED + hours * 3600))


def logged_in(shop, p):
    return next((u for u in shop.users if u["user_id"] == p.get("user_id")), None)


def seckill_state(s):
    """a seckill's slot as the clock stands: 1 running, 0 not started, None over"""
    now = (time.time() - STARTED) / 3600
    if now >= s["ends_in_hours"]:
        return None
    return "1" if now >= s["starts_in_hours"] else "0"


def sold_pct(s):
    return int(100 * s["sold"] / s["stock"]) if s["stock"] else 100


@act("seckill/query")
def seckill_query(shop, p):
    supplier = p.get("supplier_id", "-1")
    slots = {}
    for s in shop.seed["seckills"]:
        g = shop.goods[s["goods_id"]]
        if seckill_state(s) is None or supplier not in ("-1", "", g["supplier_id"]):
            continue
        slot = slots.setdefault((s["starts_in_hours"], s["ends_in_hours"]), {
            "seckill_id": str(len(slots) + 1), "time_h": ends(s["starts_in_hours"])[11:16],
            "time_open": seckill_state(s), "time_name": "抢购中" if seckill_state(s) == "1" else "即将开始",
            "format_start_time": ends(s["starts_in_hours"]), "format_end_time": ends(s["ends_in_hours"]), "goods_list": []})
        slot["goods_list"].append({"goods_id": g["goods_id"], "goods_name": g["goods_name"], "goods_thumb": g["goods_thumb"],
                                   "attr_name": "", "format_goods_price": money(s["seckill_price"]),
                                   "format_market_price": money(g["market_price"]), "sell_pct": str(sold_pct(s)),
                                   "sell_percent": "%d%%" % sold_pct(s)})
    return ok({"list": [slots[k] for k in sorted(slots)]})


def running_seckill(shop, goods_id):
    return next((s for s in shop.seed["seckills"] if s["goods_id"] == goods_id and seckill_state(s) == "1"), None)


@act("seckill/checkSeckill")
def check_seckill(shop, p):
    if logged_in(shop, p) is None:
        return fail("请先登录")
    s = running_seckill(shop, p.get("goods_id"))
    if s is None:
        return fail("该商品不在秒杀中")
    return ok({"format_goods_price": money(s["seckill_price"]), "sell_num": str(s["sold"]),
               "sell_percent": "%d%%" % sold_pct(s), "remaining": str(s["stock"] - s["sold"])})


def bargain_of(shop, bargain_id):
    return next((b for b in shop.seed["bargains"] if b["id"] == bargain_id), None)


def bargain_joined(shop, b):
    """the seed's joiners and those who started the bargain here"""
    return str(int(b["join_num"]) + sum(1 for k, v in shop.bargaining.items() if v and k[0] == b["id"]))


def bargain_cut(b, now_price):
    """each cut takes a third of what is left above the floor price, at least one cent"""
    left = round(now_price - float(b["low_price"]), 2)
    return min(left, max(0.01, round(left / 3, 2)))


@act("bargain/doBargain")
def do_bargain(shop, p):
    user = logged_in(shop, p)
    if user is None:
        return fail("请先登录")
    b = bargain_of(shop, p.get("bargain_id"))
    if b is None:
        return fail("砍价活动不存在")
    owner = p.get("help_user_id") or user["user_id"]
    mine = shop.bargaining.get((b["id"], owner))
    if mine is None:
        if owner != user["user_id"]:
            return fail("该好友还没有发起砍价")
        mine = shop.bargaining[(b["id"], owner)] = {"now": float(shop.goods[b["goods_id"]]["shop_price"]), "log": []}
    elif any(cut["user_id"] == user["user_id"] for cut in mine["log"]):
        return fail("您已经砍过一刀了")
    cut = bargain_cut(b, mine["now"])
    if cut <= 0:
        return fail("已经砍到底价了")
    mine["now"] = round(mine["now"] - cut, 2)
    mine["log"].insert(0, {"user_id": user["user_id"], "cut": cut, "now": mine["now"], "at": time.strftime("%Y-%m-%d %H:%M:%S")})
    return ok({"bargain_str": "砍掉了%s" % money(cut), "bargain_price": money(mine["now"]), "headimg": user["headimg"]})


@act("bargain/details")
def bargain_details(shop, p):
    b = bargain_of(shop, p.get("bargain_id"))
    mine = shop.bargaining.get((p.get("bargain_id"), p.get("help_user_id") or p.get("user_id")))
    if b is None or mine is None:
        return fail("您还没有发起砍价")
    g = shop.goods[b["goods_id"]]
    full, low = float(g["shop_price"]), float(b["low_price"])
    return ok({"goods_id": g["goods_id"], "goods_name": g["goods_name"], "goods_number": g["goods_number"],
               "attr_id": b["attr_id"], "format_shop_price": money(full), "format_low_price": money(low),
               "format_now_price": money(mine["now"]), "percentum": str(int(100 * (full - mine["now"]) / (full - low))),
               "format_end_time": ends(b["ends_in_hours"]), "share_img": g["goods_thumb"],
               "share_url": "https://www.shop.example/bargain/help/id/%s/user_id/%s" % (b["id"], p.get("user_id")),
               "goods_gallery": gallery(g)})


@act("bargain/bargainLog")
def bargain_log(shop, p):
    mine = shop.bargaining.get((p.get("bargain_id"), p.get("user_id"))) or {"log": []}
    users = {u["user_id"]: u for u in shop.users}
    return ok(page_of([{"user_name": users[c["user_id"]]["user_name"], "headimg": users[c["user_id"]]["headimg"],
                        "format_bargain_price": money(c["cut"]), "format_now_price": money(c["now"]),
                        "format_add_time": c["at"]} for c in mine["log"]], p))


def sort_and_filter(shop, items, p):
    items = [i for i in items if p.get("keywords", "") in i["goods_name"]]
    key = {"shop_price": lambda i: float(i["shop_price"]), "sold_count": lambda i: shop.goods[i["goods_id"]]["sales"]}
    if p.get("sort") in key:
        items.sort(key=key[p["sort"]], reverse=p.get("order", "").upper() == "DESC")
    return items


@act("group/query")
def group_query(shop, p):
    items = [dict(goods_card(shop.goods[gr["goods_id"]]), id=gr["id"], format_group_price=money(gr["group_price"]),
                  join_num=gr["join_num"]) for gr in shop.seed["groups"]]
    return ok(page_of(sort_and_filter(shop, items, p), p))


@act("presale/query")
def presale_query(shop, p):
    items = [dict(goods_card(shop.goods[a["goods_id"]]), act_id=a["act_id"], formated_deposit=money(a["deposit"]),
                  valid_order=str(a["reserved"]), end_date=stamp(a["ends_in_hours"])) for a in shop.seed["presales"]]
    return ok(page_of(sort_and_filter(shop, items, p), p))


@act("presale/details")
def presale_details(shop, p):
    a = next((a for a in shop.seed["presales"] if a["act_id"] == p.get("act_id") and a["goods_id"] == p.get("goods_id")), None)
    if a is None:
        return fail("预售活动不存在")
    g = shop.goods[a["goods_id"]]
    # the price falls to the step of the ladder that the reservations have reached
    cur = min([float(s["price"]) for s in a["price_ladder"] if a["reserved"] >= s["amount"]] + [float(g["shop_price"])])
    return ok({"pre_sale_id": a["act_id"], "goods_id": g["goods_id"], "supplier_id": g["supplier_id"],
               "shop_price": g["shop_price"], "format_shop_price": money(g["shop_price"]), "deposit": a["deposit"],
               "format_deposit": money(a["deposit"]), "cur_price": "%.2f" % cur, "format_cur_price": money(cur),
               "start_time": stamp(-24), "end_time": stamp(a["ends_in_hours"]), "format_start_time": ends(-24),
               "format_end_time": ends(a["ends_in_hours"]), "retainage_start": stamp(a["ends_in_hours"]),
               "retainage_end": stamp(a["ends_in_hours"] + 72), "format_retainage_start": ends(a["ends_in_hours"]),
               "format_retainage_end": ends(a["ends_in_hours"] + 72), "valid_order": str(a["reserved"]),
               "status": "1", "status_name": "预售中", "deliver_goods": "尾款支付后3天内发货",
               "restrict_number": a["restrict_number"],
               "price_ladder": [{"amount": str(s["amount"]), "price": s["price"], "format_price": money(s["price"])}
                                for s in a["price_ladder"]]})


def gallery(g):
    return [{"img_url": g["goods_img"], "thumb_url": g["goods_thumb"], "img_original": g["goods_img"]}]


def supplier_card(shop, supplier_id, user_id):
    sup = next(s for s in shop.seed["suppliers"] if s["supplier_id"] == supplier_id)
    info = shop.seed["supplier_info"][supplier_id]
    followers = shop_followers(shop, supplier_id)
    return dict(sup, fensi=str(info["fensi"] + len(followers)), is_guanzhu="1" if user_id in followers else "0",
                sell_num=str(len([g for g in shop.goods.values() if g["supplier_id"] == supplier_id])),
                avg_comment=info["avg_comment"], avg_comment_name="高", avg_server=info["avg_server"], avg_server_name="高",
                avg_shipping=info["avg_shipping"], avg_shipping_name="高",
                shop_logo="https://www.mall.example/data/shop/logo%s.png" % supplier_id)


# The promotion detail screens' goods/getGoodsInfo: the goods area's detail, with the shop's follows, the virtual
# goods' validity and the activity that bargain_id or group_id names.
def promotion_goods_info(shop, p, plain=ACTS["goods/getGoodsInfo"]):
    reply = plain(shop, p)
    if reply["code"] != 200:
        return reply
    g, uid, data = shop.goods[p["goods_id"]], p.get("user_id", ""), reply["data"]
    data.update({"shipping_str": "包邮", "promotion": [], "give_integral": "0", "buymax": "0", "is_virtual": "0",
                 "supplier": supplier_card(shop, g["supplier_id"], uid)})
    if g.get("is_real") == "0":
        data.update({"is_virtual": "1", "format_valid_date": time.strftime("%Y-%m-%d", time.localtime(
            STARTED + g["valid_days"] * 86400))})
    b = bargain_of(shop, p.get("bargain_id"))
    if b is not None:
        data["bargain_info"] = {"guanzhu_num": str(len(shop_followers(shop, g["supplier_id"]))),
                                "bargain_num": str(sum(len(v["log"]) for k, v in shop.bargaining.items() if v and k[0] == b["id"])),
                                "join_num": bargain_joined(shop, b), "format_shop_price": money(g["shop_price"]),
                                "format_low_price": money(b["low_price"]), "format_end_time": ends(b["ends_in_hours"])}
        data["is_bargain"] = "1" if shop.bargaining.get((b["id"], uid)) else "0"
    gr = next((x for x in shop.seed["groups"] if x["id"] == p.get("group_id")), None)
    if gr is not None:
        logs = [l for l in shop.group_logs if l["group_id"] == gr["id"] and len(l["members"]) < gr["group_num"]]
        data.update({"group_info": {"id": gr["id"], "goods_id": g["goods_id"], "join_num": gr["join_num"],
                                    "format_group_price": money(gr["group_price"]), "format_start_time": ends(-24),
                                    "format_end_time": ends(gr["ends_in_hours"])},
                     "group_log": [{"id": l["id"]} for l in logs], "group_num": str(len(logs)),
                     "format_group_price": money(gr["group_price"]), "group_price": gr["group_price"]})
    return reply


ACTS["goods/getGoodsInfo"] = promotion_goods_info


def line_price(shop, g, goods, uid):
    """the price a cart line takes from its flow: bargain 101, group 102, presale 6 (deposit), else the seckill or shop price"""
    flow = goods.get("flow_type", "")
    if flow == "101":
        b = next((b for b in shop.seed["bargains"] if b["goods_id"] == g["goods_id"] and shop.bargaining.get((b["id"], uid))), None)
        if b is None:
            raise ValueError("您还没有发起砍价")
        return shop.bargaining[(b["id"], uid)]["now"]
    if flow == "102":
        gr = next((x for x in shop.seed["groups"] if x["goods_id"] == g["goods_id"]), None)
        if gr is None:
            raise ValueError("该商品没有拼团活动")
        log_id = goods.get("group_log_id") or "0"
        if log_id != "0":
            team = next((l for l in shop.group_logs if l["id"] == log_id and l["group_id"] == gr["id"]), None)
            if team is None or len(team["members"]) >= gr["group_num"]:
                raise ValueError("该团已满或不存在")
            if uid in team["members"]:
                raise ValueError("您已在该团中")
        return float(gr["group_price"])
    if flow == "6":
        a = next((a for a in shop.seed["presales"] if a["goods_id"] == g["goods_id"]), None)
        if a is None:
            raise ValueError("该商品没有预售活动")
        return float(a["deposit"])
    s = running_seckill(shop, g["goods_id"])
    if s and int(goods.get("number") or 0) > s["stock"] - s["sold"]:
        raise ValueError("秒杀库存不足")
    return float(s["seckill_price"]) if s else float(g["shop_price"])


# cart/addToCart for the promotion screens: buying at once (quick=1) takes the flow's price (flow_type) and, for a
# group, its team (group_log_id); the goods area's act checks and adds the line.
def promotion_add_to_cart(shop, p, plain=ACTS["cart/addToCart"]):
    try:
        goods = json.loads(p.get("goods", ""))
    except ValueError:
        return fail("参数错误")
    g = shop.goods.get(str(goods.get("goods_id")))
    if str(goods.get("quick")) != "1" or g is None or logged_in(shop, p) is None:
        return plain(shop, p)
    try:
        price = line_price(shop, g, goods, p["user_id"])
    except ValueError as e:
        return fail(str(e))
    reply = plain(shop, p)
    if reply["code"] != 200:
        return reply
    rec_id = reply["data"]["supplier_list"][0]["goods_list"][0]["rec_id"]
    line = next(l for l in cart_of(shop, p) if l["rec_id"] == rec_id)
    extras = float(line["price"]) - float(g["shop_price"])   # the chosen specs' prices
    line.update(price="%.2f" % (price + extras), flow_type=goods.get("flow_type", ""),
                group_log_id=goods.get("group_log_id", ""))
    if line["flow_type"] not in ("101", "102", "6") and running_seckill(shop, g["goods_id"]):
        line["seckill"] = "1"
    if line["flow_type"] == "102":   # a new team led by the buyer, or a place in the team joined
        gr = next(x for x in shop.seed["groups"] if x["goods_id"] == g["goods_id"])
        team = next((l for l in shop.group_logs if l["id"] == line["group_log_id"]), None)
        if team is None:
            team = {"id": str(1 + max([int(l["id"]) for l in shop.group_logs] + [0])), "group_id": gr["id"], "members": []}
            shop.group_logs.append(team)
        team["members"].append(p["user_id"])
    return reply


ACTS["cart/addToCart"] = promotion_add_to_cart


def gift_act(shop, act_id):
    return next((a for a in shop.seed["gifts"] if a["act_id"] == act_id), None)


@act("cart/getGift")
def get_gift(shop, p):
    acts = [a for a in shop.seed["gifts"] if p.get("goods_id") in a["goods"]]
    return ok({"favourable_info": [{"act_id": a["act_id"], "act_name": a["act_name"], "gift": [
        {"id": i, "name": shop.goods[i]["goods_name"], "goods_thumb": shop.goods[i]["goods_thumb"],
         "formated_price": money(0)} for i in a["gift"]]} for a in acts]})


@act("cart/addGiftToCart")
def add_gift_to_cart(shop, p):
    if logged_in(shop, p) is None:
        return fail("请先登录")
    a = gift_act(shop, p.get("act_id"))
    if a is None:
        return fail("活动不存在")
    lines = cart_of(shop, p)
    if not any(l["goods_id"] in a["goods"] for l in lines):
        return fail("购物车中没有参加该活动的商品")
    chosen = [i for i in p.get("sel_goods", "").split(",") if i]
    if not chosen or any(i not in a["gift"] for i in chosen):
        return fail("请选择赠品")
    for i in chosen:
        if not any(l["goods_id"] == i and l.get("gift_of") == a["act_id"] for l in lines):
            lines.append({"rec_id": str(shop.next_rec_id), "goods_id": i, "number": 1, "price": "0.00", "gift_of": a["act_id"]})
            shop.next_rec_id += 1
    return ok({"supplier_list": []}, "赠品已加入购物车")


@act("turntable/saveShare")
def save_share(shop, p):
    if logged_in(shop, p) is None:
        return fail("请先登录")
    shop.shares.setdefault(p["user_id"], []).append(p.get("id", ""))
    return ok(message="分享成功")


@act("supplier/getSupplierDetails")
def supplier_details(shop, p):
    sid = p.get("supplier_id")
    if sid not in shop.seed["supplier_info"]:
        return fail("店铺不存在")
    card, info = supplier_card(shop, sid, p.get("user_id", "")), shop.seed["supplier_info"][sid]
    goods = [goods_card(g) for g in shop.goods.values() if g["supplier_id"] == sid]
    return ok({"supplier_id": sid, "supplier_name": card["supplier_name"], "logo": card["shop_logo"],
               "fensi": card["fensi"], "is_guanzhu": card["is_guanzhu"], "rank": "1", "address": info["address"],
               "service_phone": info["service_phone"], "open_time": info["open_time"], "ad": [{"img_url": info["ad"]}],
               "avg_comment": info["avg_comment"], "avg_server": info["avg_server"], "avg_shipping": info["avg_shipping"],
               "haoping": info["haoping"], "water_mark_photo": "https://www.mall.example/data/shop/licence%s.png" % sid,
               "goods_number": str(len(goods)), "goods_list": goods})


@act("supplier/getSupplierGoods")
def supplier_goods(shop, p):
    items = [goods_card(g) for g in shop.goods.values() if g["supplier_id"] == p.get("supplier_id")]
    if p.get("filter") == "is_new":
        items = [i for i in items if shop.goods[i["goods_id"]]["is_new"]]
    return ok(page_of(sort_and_filter(shop, items, p), p))


@act("supplier/getGuanzhu")
def supplier_follow(shop, p):
    if logged_in(shop, p) is None:
        return fail("请先登录")
    if p.get("supplier_id") not in shop.seed["supplier_info"]:
        return fail("店铺不存在")
    mine = mine_state(shop).shop_collects.setdefault(p["user_id"], [])
    followed = next((c for c in mine if c["supplier_id"] == p["supplier_id"]), None)
    if followed is not None:
        mine.remove(followed)
        return ok({"message": "已取消关注"})
    mine.append({"id": next_id(shop, "shop_collect"), "supplier_id": p["supplier_id"]})
    return ok({"message": "关注成功"})


def shop_followers(shop, supplier_id):
    """the users who follow the shop: a follow is a row of the user's favourite shops"""
    return {uid for uid, mine in mine_state(shop).shop_collects.items() if any(c["supplier_id"] == supplier_id for c in mine)}



# ---------------------------------------------------------------- checkout and payment

# An order of shop.orders[user_id] (the order list and detail read these records):
#   {"order_id": "1", "order_sn": "20261218000001", "user_id": "11", "status": "unpaid" | "paid" | "shipped",
#    "add_time": "2026-12-18 14:00:00", "pay_time": "" until paid, "flow_type": "" (or the buying flow's),
#    "pay_id": "0" | "1" | "7", "pay_name": "余额支付", "consignee", "mobile", "address" (as at ordering),
#    "goods": [{"rec_id", "number" (int), "price", "commented", "goods_id", "goods_name", "goods_thumb", "goods_attr",
#               "goods_price", "goods_number", "supplier_id", "seckill" ("1" when bought at a seckill's price)}]
#              (the orders area reads the first four),
#    "goods_amount", "shipping_fee", "bonus", "integral_money", "order_amount" (what is paid), "surplus" (of it paid
#    from the balance): money as "0.00" strings; "integral": points used (int), "bonus_id", "invoice", "message"}

def user_of(shop, p):
    return next((u for u in shop.users if u["user_id"] == p.get("user_id")), None)


def default_address(shop, uid, address_id=""):
    mine = addresses(shop, {"user_id": uid})
    if address_id:
        return next((a for a in mine if a["address_id"] == address_id), None)
    return next((a for a in mine if a.get("def_addr") == "1"), mine[0] if mine else None)


def checkout_lines(shop, p):
    """the cart lines of sel_goods (rec_ids), or None when one is not in the user's cart"""
    wanted = [r for r in p.get("sel_goods", "").split(",") if r]
    cart = {l["rec_id"]: l for l in cart_of(shop, p)}
    if not wanted or any(r not in cart for r in wanted):
        return None
    return [cart[r] for r in wanted]


def cents(value):
    return round(float(value) * 100)


def line_cost(shop, l):
    """a cart line's own price (the flow's or the chosen specs'), else the goods' shop price"""
    return l.get("price") or shop.goods[l["goods_id"]]["shop_price"]


def seckill_of(shop, goods_id):
    return next(s for s in shop.seed["seckills"] if s["goods_id"] == goods_id)


def pay_methods(shop, user):
    return [dict(m, pay_balance="可用余额" + money(user["surplus"]) if m["pay_id"] == "0" else "")
            for m in shop.seed["payments"]]


def checkout(shop, p, user):
    """the priced order of sel_goods per supplier, or a refusal (str)"""
    lines = checkout_lines(shop, p)
    if lines is None:
        return "请选择结算的商品"
    rule = shop.seed["shipping"]
    suppliers = []
    for sup in shop.seed["suppliers"]:
        mine = [l for l in lines if shop.goods[l["goods_id"]]["supplier_id"] == sup["supplier_id"]]
        if not mine:
            continue
        for l in mine:
            s = seckill_of(shop, l["goods_id"]) if l.get("seckill") else None
            if l["number"] > int(shop.goods[l["goods_id"]]["goods_number"]) or s and l["number"] > s["stock"] - s["sold"]:
                return "库存不足：" + shop.goods[l["goods_id"]]["goods_name"]
        amount = sum(cents(line_cost(shop, l)) * l["number"] for l in mine)
        # nothing to ship (virtual goods), or only gifts, which go free
        free = all(shop.goods[l["goods_id"]].get("is_real") == "0" or l.get("gift_of") for l in mine)
        fee = 0 if free or amount >= cents(rule["free_over"]) else cents(rule["fee"])
        coupons = [c for c in shop.coupons.get(user["user_id"], [])
                   if c.get("is_used") != 2 and c["supplier_id"] in ("0", sup["supplier_id"])]
        suppliers.append({"sup": sup, "lines": mine, "amount": amount, "fee": fee, "coupons": coupons})
    return suppliers


def max_points(user, goods_cents):
    """points pay at most a tenth of the goods (100 points = ￥1), and no more than the user has"""
    return min(int(user["integral"]), goods_cents // 10)


@act("checkout/showProfile")
def checkout_show(shop, p):
    user = user_of(shop, p)
    if user is None:
        return fail("请先登录")
    groups = checkout(shop, p, user)
    if isinstance(groups, str):
        return fail(groups)
    addr = default_address(shop, user["user_id"], p.get("address_id", ""))
    goods_cents = sum(g["amount"] for g in groups)
    supplier_list = [{
        "supplier_id": g["sup"]["supplier_id"], "supplier_name": g["sup"]["supplier_name"],
        "supplier_total": {"real_goods_count": str(sum(l["number"] for l in g["lines"])),
                           "formated_goods_price": money(g["amount"] / 100), "shipping_fee_formated": money(g["fee"] / 100)},
        "goods_list": [{"rec_id": l["rec_id"], "goods_id": l["goods_id"], "goods_name": shop.goods[l["goods_id"]]["goods_name"],
                        "goods_thumb": shop.goods[l["goods_id"]]["goods_thumb"], "goods_attr": l.get("goods_attr", ""),
                        "goods_price": line_cost(shop, l), "goods_number": str(l["number"])}
                       for l in g["lines"]],
        "shipping_list": [{"shipping_id": "1", "shipping_code": "express", "shipping_name": "快递",
                           "supplier_id": g["sup"]["supplier_id"], "shipping_fee": "%.2f" % (g["fee"] / 100)}],
        "shipping_ziti": [pt for pt in shop.seed["pickup_points"] if pt["supplier_id"] == g["sup"]["supplier_id"]] or None,
        "bonus_list": [dict(c, bonus_money_formated=money(c["type_money"]),
                            can_use=1 if g["amount"] >= cents(c["min_goods_amount"]) else 0,
                            status="" if g["amount"] >= cents(c["min_goods_amount"]) else "未满足使用条件")
                       for c in g["coupons"]],
    } for g in groups]
    return ok({"def_addr": addr or {},
               "order_total": {"goods_price_formated": money(goods_cents / 100),
                               "shipping_fee_formated": money(sum(g["fee"] for g in groups) / 100)},
               "order_info": {"can_invoice": "1", "max_use_integral": str(max_points(user, goods_cents))},
               "supplier_list": supplier_list, "payment_list": pay_methods(shop, user)})


def new_order_id(shop):
    """the next order id: above every one given before, deleted or not"""
    shop.last_order_id += 1
    return shop.last_order_id


def take_stock(shop, lines, taken=1):
    """ordered lines take their goods' stock and count what a seckill sold; a cancelled order's (taken -1) give it back"""
    for l in lines:
        g = shop.goods[l["goods_id"]]
        g["goods_number"] = str(int(g["goods_number"]) - taken * l["number"])
        if l.get("seckill"):
            seckill_of(shop, l["goods_id"])["sold"] += taken * l["number"]


def take_balance(user, order):
    """balance payment, the shop's own: refused when the balance is too small, else taken and the order paid"""
    due = cents(order_total(order))
    if cents(user["surplus"]) < due:
        return "余额不足，请选择其他支付方式"
    user["surplus"] = "%.2f" % ((cents(user["surplus"]) - due) / 100)
    order.update(status="paid", surplus="%.2f" % (due / 100), pay_time=time.strftime("%Y-%m-%d %H:%M:%S"))
    return None


def payment_of(shop, order):
    """what the app hands to its payment helpers: a signed Alipay order string, WeChat prepay parameters"""
    method = next(m for m in shop.seed["payments"] if m["pay_id"] == order["pay_id"])
    out = {"payment": method["pay_code"], "payment_name": method["pay_name"], "pay_log_id": order["order_sn"],
           "time_expire": 1800}
    if order["pay_id"] == "1":
        info = "out_trade_no=%s&total_amount=%.2f&subject=%s" % (order["order_sn"], order_total(order), order["order_sn"])
        out["prepay_id"] = info + "&sign=" + hashlib.md5((info + SIGN_KEY).encode()).hexdigest()
    elif order["pay_id"] == "7":
        prepay = {"appid": "YOUR_WX_APP_ID", "partnerid": "1900000109", "prepayid": "wx" + order["order_sn"],
                  "package": "Sign=WXPay", "noncestr": hashlib.md5(order["order_sn"].encode()).hexdigest()[:16],
                  "timestamp": int(time.time())}
        prepay["sign"] = sign({k: str(v) for k, v in prepay.items()})
        out["prepay"] = prepay
    return out


@act("checkout/addOrder")
def checkout_add_order(shop, p):
    user = user_of(shop, p)
    if user is None:
        return fail("请先登录")
    groups = checkout(shop, p, user)
    if isinstance(groups, str):
        return fail(groups)
    addr = default_address(shop, user["user_id"], p.get("address_id", "")) if p.get("address_id") else None
    if addr is None:
        return fail("请选择收货地址")
    method = next((m for m in shop.seed["payments"] if m["pay_id"] == p.get("pay_id")), None)
    if method is None:
        return fail("请选择支付方式")
    try:
        chosen = {s["supplier_id"]: s for s in json.loads(p.get("supplier") or "{}").get("supplier", [])}
        points = int(p.get("integral") or 0)
    except (ValueError, AttributeError):
        return fail("参数错误")
    goods_cents = sum(g["amount"] for g in groups)
    if points < 0 or points > max_points(user, goods_cents):
        return fail("积分超出本单可用积分")
    bonus, used, messages = 0, [], []
    for g in groups:
        pick = chosen.get(g["sup"]["supplier_id"], {})
        if pick.get("message") and pick["message"] not in messages:   # one order holds all shops: a note told to each once
            messages.append(pick["message"])
        if pick.get("bonus_id"):
            c = next((c for c in g["coupons"] if c["bonus_id"] == pick["bonus_id"]), None)
            if c is None or c in used or g["amount"] < cents(c["min_goods_amount"]):
                return fail("优惠券不可用")
            bonus += cents(c["type_money"])
            used.append(c)
    fee = sum(g["fee"] for g in groups)
    due = max(0, goods_cents + fee - bonus - points)
    orders = shop.orders.setdefault(user["user_id"], [])
    order_id = new_order_id(shop)
    order = {"order_id": str(order_id), "order_sn": time.strftime("%Y%m%d") + "%06d" % order_id,
             "user_id": user["user_id"], "status": "unpaid", "add_time": time.strftime("%Y-%m-%d %H:%M:%S"),
             "pay_time": "", "flow_type": p.get("flow_type", ""), "pay_id": method["pay_id"], "pay_name": method["pay_name"],
             "consignee": addr["consignee"], "mobile": addr["mobile"],
             "address": addr["province_name"] + addr["city_name"] + addr["district_name"] + addr["address"],
             "goods": [{"rec_id": l["rec_id"], "number": l["number"], "price": line_cost(shop, l),
                        "commented": False, "seckill": l.get("seckill", ""),
                        "goods_id": l["goods_id"], "goods_name": shop.goods[l["goods_id"]]["goods_name"],
                        "goods_thumb": shop.goods[l["goods_id"]]["goods_thumb"], "goods_attr": l.get("goods_attr", ""),
                        "goods_price": shop.goods[l["goods_id"]]["shop_price"], "goods_number": str(l["number"]),
                        "supplier_id": g["sup"]["supplier_id"]} for g in groups for l in g["lines"]],
             "goods_amount": "%.2f" % (goods_cents / 100), "shipping_fee": "%.2f" % (fee / 100),
             "bonus": "%.2f" % (bonus / 100), "bonus_id": ",".join(c["bonus_id"] for c in used),
             "integral": points, "integral_money": "%.2f" % (points / 100), "order_amount": "%.2f" % (due / 100),
             "surplus": "0.00", "invoice": p.get("invoice", ""), "message": " ".join(messages)}
    if method["pay_id"] == "0":
        refused = take_balance(user, order)
        if refused:
            return fail(refused)
    orders.append(order)
    user["integral"] = str(int(user["integral"]) - points)
    for c in used:
        c.update(is_used=2, status="已使用")
    for g in groups:
        take_stock(shop, g["lines"])
    ordered = {l["rec_id"] for g in groups for l in g["lines"]}
    cart_of(shop, p)[:] = [l for l in cart_of(shop, p) if l["rec_id"] not in ordered]
    return ok({"order_id": order["order_id"], "payment": payment_of(shop, order)}, "下单成功")


@act("payment/pay_list")
def payment_pay_list(shop, p):
    return ok([dict(m) for m in shop.seed["payments"]])


@act("payment/change_pay")
def payment_change_pay(shop, p):
    order = next((o for o in shop.orders.get(p.get("user_id", ""), []) if o["order_id"] == p.get("order_id")), None)
    if order is None:
        return fail("订单不存在")
    if order["status"] == "cancelled":
        return fail("该订单已取消")
    if order["status"] != "unpaid":
        return fail("该订单已支付")
    method = next((m for m in shop.seed["payments"] if m["pay_id"] == p.get("pay_id")), None)
    if method is None:
        return fail("请选择支付方式")
    order.update(pay_id=method["pay_id"], pay_name=method["pay_name"])
    if method["pay_id"] == "0":
        refused = take_balance(user_of(shop, p), order)
        if refused:
            return fail(refused)
    return ok({"order_id": order["order_id"], "payment": payment_of(shop, order)})


@act("easyApi/getToken")
def easy_token(shop, p):
    user = user_of(shop, p)
    if user is None:
        return fail("请先登录")
    return ok({"username": user["user_name"],
               "accessToken": hashlib.md5(("%s%s%d" % (user["user_id"], SIGN_KEY, time.time() // 3600)).encode()).hexdigest()})


@act("easyApi/readInvoice")
def easy_read_invoice(shop, p):
    order = next((o for os_ in shop.orders.values() for o in os_ if o["order_sn"] == p.get("outOrderNo")), None)
    if order is None:
        return fail("订单不存在")
    if not order["invoice"] or order["status"] == "unpaid":
        return fail("发票尚未开具")
    return ok({"imgUrl": "https://www.shop.example/images/invoice/%s.png" % order["order_sn"]})



# ---------------------------------------------------------------- orders and after-sale

ORDER_STATES = {   # state -> (status the lists filter on, its name)
    "unpaid": (2, "待付款"), "paid": (3, "待发货"), "shipped": (4, "待收货"), "received": (5, "已完成"),
    "cancelled": (1, "已取消")}


def order_handle(shop, o):
    """the actions an order offers: 1 cancel/pay, 2 refund, 4 receipt/track/after-sale, 10 review/after-sale/track,
    11 delete/track (reviewed), 6 track (reviewed, with after-sale records, so kept), 9 delete"""
    if o["status"] == "received" and all(g["commented"] for g in o["goods"]):
        return "6" if any(r["order_id"] == o["order_id"] for r in shop.refunds.get(o["user_id"], [])) else "11"
    return {"unpaid": "1", "paid": "2", "shipped": "4", "received": "10", "cancelled": "9"}[o["status"]]


def order_of(shop, p):
    return next((o for o in shop.orders.get(p.get("user_id", ""), []) if o["order_id"] == p.get("order_id")), None)


def order_total(o):
    """what the order costs: its goods and shipping less the coupon and points it used, as checkout computed"""
    return max(0, sum(cents(g["price"]) * g["number"] for g in o["goods"]) + cents(o["shipping_fee"])
               - cents(o.get("bonus", 0)) - cents(o.get("integral_money", 0))) / 100


def order_goods(shop, o):
    out = []
    for g in o["goods"]:
        item = shop.goods[g["goods_id"]]
        back = any(g["rec_id"] in [x["rec_id"] for x in r["goods"]] and r["status"] != "cancelled"
                   for r in shop.refunds.get(o.get("user_id", ""), []))
        out.append({"rec_id": g["rec_id"], "order_id": o["order_id"], "goods_id": g["goods_id"], "product_id": "0",
                    "goods_name": item["goods_name"], "goods_thumb": item["goods_thumb"], "goods_attr": "",
                    "goods_number": str(g["number"]), "goods_price": g["price"],
                    "formated_goods_price": money(g["price"]), "back_can": "0" if back else "1",
                    "shouhou": "售后中" if back else "", "comment_state": "1" if g["commented"] else "0"})
    return out


def order_card(shop, o):
    status, name = ORDER_STATES[o["status"]]
    return {"order_id": o["order_id"], "order_sn": o["order_sn"], "order_time": o["add_time"], "status": status,
            "status_name": name, "order_handle": order_handle(shop, o), "flow_type": "0", "pay_id": o["pay_id"],
            "total_fee": "%.2f" % order_total(o), "format_total_fee": money(order_total(o)),
            "goods_count": str(sum(g["number"] for g in o["goods"])), "goods_list": order_goods(shop, o),
            "shipping_name": o.get("shipping_name", ""), "invoice_no": o.get("invoice_no", ""), "back_can": "1"}


def user_orders(shop, p):
    uid = p.get("user_id", "")
    if not any(u["user_id"] == uid for u in shop.users):
        return None
    for o in shop.orders.setdefault(uid, []):
        o["user_id"] = uid
    return shop.orders[uid]


@act("user/getUserOrder")
def get_user_order(shop, p):
    orders = user_orders(shop, p)
    if orders is None:
        return fail("请先登录")
    status = int(p.get("status") or 0)
    cards = [order_card(shop, o) for o in reversed(orders) if status in (0, ORDER_STATES[o["status"]][0])]
    page = page_of(cards, p)
    return ok({"order_list": page["list"], "pager": dict(page["pager"], record_count=str(len(cards)))})


@act("user/getUserOrderDetail")
def get_user_order_detail(shop, p):
    user_orders(shop, p)
    o = order_of(shop, p)
    if o is None:
        return fail("订单不存在")
    card = order_card(shop, o)
    goods = sum(float(g["price"]) * g["number"] for g in o["goods"])
    pay = {"pay_id": o["pay_id"], "pay_name": o["pay_name"], "pay_desc": o["pay_name"], "icon": ""}
    info = dict(card, add_time=o["add_time"], consignee=o["consignee"], mobile=o["mobile"], address=o["address"],
                message=o.get("message", ""), order_type_name="普通订单", payment=pay, is_inv_sure="1" if o.get("invoice") else "0",
                formated_goods_amount=money(goods), formated_shipping_fee=money(o["shipping_fee"]),
                formated_bonus=money(o.get("bonus", 0)), formated_integral_money=money(o.get("integral_money", 0)),
                formated_total_fee=card["format_total_fee"],
                order_amount="%.2f" % (order_total(o) if o["status"] == "unpaid" else 0),
                formated_order_amount=money(order_total(o) if o["status"] == "unpaid" else 0))
    return ok({"order_info": info, "goods_list": card["goods_list"]})


def order_step(shop, p, state, to, refusal, done):
    user_orders(shop, p)
    o = order_of(shop, p)
    if o is None:
        return fail("订单不存在")
    if o["status"] not in state:
        return fail(refusal)
    if to is None:
        shop.orders[o["user_id"]].remove(o)
    else:
        o["status"] = to
    return ok({"message": done}, done)


@act("user/cancelUserOrder")
def cancel_user_order(shop, p):
    reply = order_step(shop, p, ("unpaid",), "cancelled", "只能取消未付款的订单", "订单已取消")
    if reply["code"] == 200:   # the points, coupon and stock that the order took go back
        o, user = order_of(shop, p), user_of(shop, p)
        user["integral"] = str(int(user["integral"]) + int(o.get("integral", 0)))
        for c in shop.coupons.get(o["user_id"], []):
            if c["bonus_id"] in o.get("bonus_id", "").split(","):
                c.update(is_used=1, status="未使用")
        take_stock(shop, o["goods"], -1)
    return reply


@act("user/delUserOrder")
def del_user_order(shop, p):
    user_orders(shop, p)
    o = order_of(shop, p)
    if o and any(r["order_id"] == o["order_id"] for r in shop.refunds.get(o["user_id"], [])):
        return fail("该订单有售后记录，不能删除")
    return order_step(shop, p, ("cancelled", "received"), None, "该订单不能删除", "订单已删除")


@act("user/arrivedUserOrder")
def arrived_user_order(shop, p):
    return order_step(shop, p, ("shipped",), "received", "订单尚未发货", "已确认收货")


@act("user/addUserComment")
def add_user_comment(shop, p):
    user_orders(shop, p)
    o = order_of(shop, p)
    line = next((g for g in o["goods"] if g["rec_id"] == p.get("rec_id")), None) if o else None
    if line is None or line["goods_id"] != p.get("goods_id"):
        return fail("订单中没有该商品")
    if o["status"] != "received":
        return fail("确认收货后才能评价")
    if line["commented"]:
        return fail("该商品已评价")
    ranks = [p.get(k, "") for k in ("comment_rank", "server", "send", "shipping")]
    if not all(r in ("1", "2", "3", "4", "5") for r in ranks):
        return fail("请为商品打分")
    if not p.get("content", "").strip():
        return fail("请填写评价内容")
    line["commented"] = True
    images = [p[k] for k in sorted(p) if k.startswith("img_srcs[") and p[k]]
    shop.reviews.setdefault(o["user_id"], []).insert(0, {
        "goods_id": line["goods_id"], "number": line["number"], "price": line["price"], "comment_rank": ranks[0],
        "content": p["content"], "add_time": time.strftime("%Y-%m-%d %H:%M:%S"),
        "images": ["https://www.mall.example/images/comment/" + os.path.basename(i) for i in images]})
    return ok(message="评价成功")


@act("user/getMyComment")
def get_my_comment(shop, p):
    user = next((u for u in shop.users if u["user_id"] == p.get("user_id")), None)
    if user is None:
        return fail("请先登录")
    items = [{"goods_name": shop.goods[r["goods_id"]]["goods_name"], "goods_thumb": shop.goods[r["goods_id"]]["goods_thumb"],
              "comment_rank": r["comment_rank"], "add_time": r["add_time"], "user_name": user["user_name"],
              "content": r["content"], "goods_number": str(r["number"]), "goods_price": r["price"],
              "format_goods_price": money(r["price"]), "shaidan_img": [{"image": i} for i in r["images"]]}
             for r in shop.reviews.get(user["user_id"], [])]
    page = page_of(items, p)
    return ok({"list": page["list"], "pager": {"page_count": str(page["pager"]["page_count"])}})


BACK_STATES = {   # after-sale state -> (status the records filter on, its name)
    "waiting": ("1", "待审核"), "approved": ("3", "审核通过"), "refunded": ("2", "退款成功"), "cancelled": ("4", "已撤销")}
BACK_TYPES_BY_ORDER = {"paid": ("4",), "shipped": ("1", "4"), "received": ("1", "2", "4")}


def refunds_of(shop, p):
    return shop.refunds.setdefault(p.get("user_id", ""), [])


def open_back_recs(shop, o):
    return {g["rec_id"] for r in shop.refunds.get(o["user_id"], []) if r["order_id"] == o["order_id"]
            and r["status"] != "cancelled" for g in r["goods"]}


def back_lines(shop, o, p):
    """the order's lines an after-sale request may take: the one goods asked for, else all; none already in one"""
    taken = open_back_recs(shop, o)
    return [g for g in o["goods"] if g["rec_id"] not in taken and p.get("goods_id", "") in ("", g["goods_id"])]


def back_order(shop, p):
    user_orders(shop, p)
    o = order_of(shop, p)
    if o is None:
        return None, fail("订单不存在")
    if o["status"] not in BACK_TYPES_BY_ORDER:
        return None, fail("该订单不能申请售后")
    return o, None


def back_goods(shop, g):
    item = shop.goods[g["goods_id"]]
    return {"order_id": "", "goods_id": g["goods_id"], "product_id": "0", "goods_name": item["goods_name"],
            "goods_attr": "", "goods_thumb": item["goods_thumb"], "goods_number": str(g["number"]),
            "goods_price": g["price"], "format_goods_price": money(g["price"]),
            "subtotal": "%.2f" % (float(g["price"]) * g["number"])}


@act("user/checkCreateBackOrder")
def check_create_back_order(shop, p):
    o, refused = back_order(shop, p)
    if refused:
        return refused
    free = bool(back_lines(shop, o, {}))
    rows = []
    for t in shop.seed["back_types"]:
        can = free and t["type_id"] in BACK_TYPES_BY_ORDER[o["status"]]
        rows.append(dict(t, is_can_refund="1" if can else "0", bg_icon="https://www.mall.example/images/back/%s.png" % t["type_id"],
                         error_msg="" if can else ("商品已在售后中" if not free else "订单当前状态不支持" + t["type_name"])))
    return ok(rows)


@act("user/getGoodsByBackExchange")
def goods_by_back_exchange(shop, p):
    o, refused = back_order(shop, p)
    if refused:
        return refused
    return ok([dict(back_goods(shop, g), order_id=o["order_id"]) for g in back_lines(shop, o, {})])


@act("user/ToCreateUserBackOrder")
def to_create_user_back_order(shop, p):
    o, refused = back_order(shop, p)
    if refused:
        return refused
    lines = back_lines(shop, o, p)
    if not lines:
        return fail("商品已在售后中")
    allowed = BACK_TYPES_BY_ORDER[o["status"]]
    chosen = p.get("type_id") if p.get("type_id") in allowed else allowed[0]
    total = sum(float(g["price"]) * g["number"] for g in lines)
    return ok({"order_sn": o["order_sn"], "order_all": "0" if p.get("goods_id") else "1",
               "tui_goods_number": str(sum(g["number"] for g in lines)), "tui_goods_subtotal": "%.2f" % total,
               "format_tui_goods_subtotal": money(total), "goods_list": [back_goods(shop, g) for g in lines],
               "reason_list": shop.seed["back_reasons"],
               "back_type": [{"type_id": t["type_id"], "type_name": t["type_name"],
                              "selected": "checked" if t["type_id"] == chosen else ""}
                             for t in shop.seed["back_types"] if t["type_id"] in allowed]})


@act("user/apply_back_order")
def apply_back_order(shop, p):
    o, refused = back_order(shop, p)
    if refused:
        return refused
    if p.get("order_all") == "1":
        p = dict(p, goods_id="")
    lines = back_lines(shop, o, p)
    if not lines:
        return fail("商品已在售后中")
    if p.get("back_type") not in BACK_TYPES_BY_ORDER[o["status"]]:
        return fail("请选择售后类型")
    if p.get("reason_id") not in [r["reason_id"] for r in shop.seed["back_reasons"]]:
        return fail("请选择售后原因")
    number = int(p.get("tui_goods_number") or 0)
    if len(lines) == 1 and not 1 <= number <= lines[0]["number"]:
        return fail("退货数量有误")
    picked = [{"rec_id": g["rec_id"], "number": number if len(lines) == 1 else g["number"]} for g in lines]
    amount = sum(float(g["price"]) * x["number"] for g, x in zip(lines, picked))
    backs = refunds_of(shop, p)
    back_id = str(1 + max([400] + [int(r["back_id"]) for rs in shop.refunds.values() for r in rs]))
    backs.append({"back_id": back_id, "back_sn": "T%s%s" % (time.strftime("%Y%m%d"), back_id), "order_id": o["order_id"],
                  "type_id": p["back_type"], "status": "waiting", "add_time": time.strftime("%Y-%m-%d %H:%M:%S"),
                  "reason": p.get("back_reason") or next(r["reason_name"] for r in shop.seed["back_reasons"]
                                                         if r["reason_id"] == p["reason_id"]),
                  "amount": "%.2f" % amount, "note": p.get("back_postscript", ""), "goods": picked,
                  "shipping_name": "", "invoice_no": "",
                  "images": [p[k] for k in sorted(p) if k.startswith("back_imgs[") and p[k]]})
    return ok(message="售后申请已提交")


def refund_card(shop, uid, r):
    o = next(x for x in shop.orders.get(uid, []) if x["order_id"] == r["order_id"])
    lines = {g["rec_id"]: g for g in o["goods"]}
    kind = next(t["type_name"] for t in shop.seed["back_types"] if t["type_id"] == r["type_id"])
    returns = r["type_id"] in ("1", "2")
    handle = "1" if r["status"] == "waiting" else (
        "2" if r["status"] == "approved" and returns and not r["invoice_no"] else "0")
    return o, kind, {
        "back_id": r["back_id"], "back_sn": r["back_sn"], "refund_time": r["add_time"], "refund_status": kind,
        "status_back": BACK_STATES[r["status"]][1], "refund_handle": handle,
        "goods_list": [{"goods_name": shop.goods[lines[x["rec_id"]]["goods_id"]]["goods_name"], "goods_attr": "",
                        "goods_thumb": shop.goods[lines[x["rec_id"]]["goods_id"]]["goods_thumb"],
                        "back_goods_number": str(x["number"]),
                        "format_back_goods_price": money(lines[x["rec_id"]]["price"])} for x in r["goods"]]}


@act("user/refundList")
def refund_list(shop, p):
    if user_orders(shop, p) is None:
        return fail("请先登录")
    status = p.get("status") or "0"
    cards = [refund_card(shop, p["user_id"], r)[2] for r in reversed(refunds_of(shop, p))
             if status == "0" or BACK_STATES[r["status"]][0] == status]
    page = page_of(cards, p)
    return ok({"list": page["list"], "pager": {"page_count": str(page["pager"]["page_count"])}})


def refund_of(shop, p):
    return next((r for r in refunds_of(shop, p) if r["back_id"] == p.get("back_id")), None)


@act("user/cancelUserRefund")
def cancel_user_refund(shop, p):
    r = refund_of(shop, p)
    if r is None:
        return fail("售后单不存在")
    if r["status"] != "waiting":
        return fail("该售后单已审核，不能撤销")
    r["status"] = "cancelled"
    return ok(message="售后申请已撤销")


@act("user/refundDetails")
def refund_details(shop, p):
    user_orders(shop, p)
    r = refund_of(shop, p)
    if r is None:
        return fail("售后单不存在")
    o, kind, card = refund_card(shop, p["user_id"], r)
    lines = {g["rec_id"]: g for g in o["goods"]}
    return ok({"back_sn": r["back_sn"], "back_status": card["status_back"], "add_time": r["add_time"],
               "order_sn": o["order_sn"], "format_order_amount": money(order_total(o)), "refund_reason": r["reason"],
               "refund_type": kind, "format_refund_amount": money(r["amount"]),
               "goods_list": [dict(g, goods_number=str(x["number"])) for x in r["goods"]
                              for g in order_goods(shop, o) if g["rec_id"] == x["rec_id"]]})


@act("user/UserRefundLogistics")
def user_refund_logistics(shop, p):
    user_orders(shop, p)
    r = refund_of(shop, p)
    if r is None:
        return fail("售后单不存在")
    if r["status"] != "approved" or r["type_id"] not in ("1", "2"):
        return fail("该售后单无需寄回商品")
    if not p.get("shipping_name", "").strip() or not p.get("invoice_no", "").strip():
        return fail("请填写快递公司和快递单号")
    r["shipping_name"], r["invoice_no"] = p["shipping_name"].strip(), p["invoice_no"].strip()
    return ok(message="物流信息已提交")


@act("index/kuaidi")
def kuaidi(shop, p):
    o = next((o for orders in shop.orders.values() for o in orders
              if o.get("invoice_no") and o["invoice_no"] == p.get("typeNu")), None)
    if o is None:
        return fail("查询不到该运单")
    log_ = o.get("shipping_log", [])
    return ok({"nu": o["invoice_no"], "com": o["shipping_name"], "data": log_,
               "state": "已签收" if o["status"] == "received" else ("运输中" if log_ else "已揽收")})



# ---------------------------------------------------------------- balance, bank cards and points

# Balances and points live on the user records ("surplus", "integral"); each change is logged in
# shop.account_log (seeded), as the shop's account log: user_money and pay_points signed.

def account_state(shop):
    if not hasattr(shop, "account_log"):
        shop.account_log = copy.deepcopy(shop.seed["account_log"])
        shop.bank_cards = copy.deepcopy(shop.seed["bank_cards"])
        shop.exchange_goods = {g["goods_id"]: g for g in copy.deepcopy(shop.seed["exchange_goods"])}
        shop.withdrawals, shop.recharges, shop.exchange_lines = {}, [], {}
    return shop


def log_change(shop, user, desc, user_money=0.0, pay_points=0):
    user["surplus"] = "%.2f" % (float(user["surplus"]) + user_money)
    user["integral"] = str(int(user["integral"]) + pay_points)
    shop.account_log.setdefault(user["user_id"], []).append(
        {"user_money": "%.2f" % user_money, "pay_points": str(pay_points), "change_desc": desc,
         "change_time": time.strftime("%Y-%m-%d %H:%M:%S")})


def amount_of(text):
    """a money amount as the shop takes it: positive, at most two decimals"""
    try:
        value = float(text)
    except (TypeError, ValueError):
        return None
    parts = str(text).split(".")
    return value if value > 0 and (len(parts) == 1 or len(parts[1]) <= 2) else None


@act("user/getUserIntegral")
def user_integral(shop, p):
    user = user_of(account_state(shop), p)
    if user is None:
        return fail("请先登录")
    key = "pay_points" if p.get("account_type") == "pay_points" else "user_money"
    rows = []
    for e in reversed(shop.account_log.get(user["user_id"], [])):
        value = float(e[key])
        if value == 0 or (p.get("log_type") == "1" and value < 0) or (p.get("log_type") == "2" and value > 0):
            continue
        shown = "%.2f" % abs(value) if key == "user_money" else str(abs(int(value)))
        rows.append({"change_desc": e["change_desc"], "change_time": e["change_time"], key: shown,
                     "type": 1 if value > 0 else 0})
    data = page_of(rows, dict(p, page=max(1, int(p.get("page") or 1))))
    data.update(surplus=user["surplus"], integral=user["integral"])
    return ok(data)


def payment_list(shop, p):
    return ok(shop.seed["payments"])


ACTS.setdefault("payment/pay_list", payment_list)   # the checkout area's, where it has one


@act("payment/recharge")
def recharge(shop, p):
    user = user_of(account_state(shop), p)
    if user is None:
        return fail("请先登录")
    amount = amount_of(p.get("amount"))
    if amount is None:
        return fail("充值金额不正确")
    pay = next((x for x in shop.seed["payments"] if x["pay_id"] == p.get("pay_id")), None)
    if pay is None:
        return fail("请选择支付方式")
    # the recharge waits, unpaid, for the payment service's notice (none comes here)
    log_id = str(len(shop.recharges) + 1)
    shop.recharges.append({"pay_log_id": log_id, "user_id": user["user_id"], "amount": "%.2f" % amount,
                           "pay_id": pay["pay_id"], "paid": False})
    order_sn = "RC%s%04d" % (time.strftime("%Y%m%d"), int(log_id))
    payment = {"payment": pay["pay_code"], "payment_name": pay["pay_name"], "pay_log_id": log_id,
               "time_expire": int(time.time()) + 1800}
    if pay["pay_code"] == "alipay":
        payment["prepay_id"] = urllib.parse.urlencode({"out_trade_no": order_sn, "total_amount": "%.2f" % amount,
                                                       "subject": "余额充值"})
    else:
        nonce = hashlib.md5(order_sn.encode()).hexdigest()
        payment["prepay"] = {"appid": "wx-stand-in", "partnerid": "1900000000", "prepayid": "wx" + nonce[:16],
                             "package": "Sign=WXPay", "noncestr": nonce, "timestamp": int(time.time()),
                             "sign": hashlib.md5((nonce + order_sn).encode()).hexdigest().upper()}
    return ok({"order_id": order_sn, "payment": payment})


def card_row(shop, c):
    bank = next(b for b in shop.seed["banks"] if b["id"] == c["bank_id"])
    return {"id": c["id"], "bank_name": bank["bank_name"], "bank_icon": bank["bank_icon"],
            "bank_color": bank["bank_color"], "card_name": c["card_name"], "card_info": "储蓄卡",
            "card_number": "**** **** **** " + c["card_number"][-4:], "card_number_short": c["card_number"][-4:],
            "is_default": c["is_default"]}


def cards_of(shop, p):
    return account_state(shop).bank_cards.setdefault(p.get("user_id", ""), [])


def card_of(shop, p):
    return next((c for c in cards_of(shop, p) if c["id"] == p.get("card_id")), None)


@act("user/getBankCardList")
def bank_card_list(shop, p):
    if user_of(shop, p) is None:
        return fail("请先登录")
    # like the shop, a page below 1 is the first page
    return ok(page_of([card_row(shop, c) for c in cards_of(shop, p)], dict(p, page=max(1, int(p.get("page") or 1)))))


@act("user/getBankCardDefault")
def bank_card_default(shop, p):
    card = next((c for c in cards_of(shop, p) if c["is_default"] == "1"), None)
    return ok({"id": card["id"], "bank_name": card_row(shop, card)["bank_name"]} if card else {})


@act("user/setBankCardDefault")
def set_bank_card_default(shop, p):
    card = card_of(shop, p)
    if card is None:
        return fail("银行卡不存在")
    for c in cards_of(shop, p):
        c["is_default"] = "1" if c is card else "0"
    return ok(message="设置成功")


@act("user/delBankCard")
def del_bank_card(shop, p):
    card = card_of(shop, p)
    if card is None:
        return fail("银行卡不存在")
    cards_of(shop, p).remove(card)
    return ok(message="删除成功")


@act("user/getBankList")
def bank_list(shop, p):
    return ok({"list": [{"id": b["id"], "bank_name": b["bank_name"]} for b in shop.seed["banks"]]})


@act("user/addBankCard")
def add_bank_card(shop, p):
    if user_of(shop, p) is None:
        return fail("请先登录")
    if not any(b["id"] == p.get("bank_id") for b in shop.seed["banks"]):
        return fail("请选择银行")
    number = p.get("card_number", "").replace(" ", "")
    if not number.isdigit() or not 12 <= len(number) <= 19:
        return fail("银行卡号格式不正确")
    if not p.get("real_name") or not p.get("card_name"):
        return fail("请填写开户支行和姓名")
    cards = cards_of(shop, p)
    if any(c["card_number"] == number for c in cards):
        return fail("该银行卡已添加")
    next_id = 1 + max([int(c["id"]) for cs in shop.bank_cards.values() for c in cs] or [0])
    cards.append({"id": str(next_id), "bank_id": p["bank_id"], "real_name": p["real_name"], "card_number": number,
                  "card_name": p["card_name"], "is_default": "0" if cards else "1"})
    return ok(message="添加成功")


@act("user/applyDepositPage")
def apply_deposit_page(shop, p):
    user = user_of(shop, p)
    if user is None:
        return fail("请先登录")
    w = shop.seed["withdrawal"]
    return ok({"amount_range": [a for a in w["amounts"] if float(a) <= float(user["surplus"])],
               "withdrawal_type": w["types"], "withdrawal_checked": w["checked"]})


@act("user/applyDeposit")
def apply_deposit(shop, p):
    user = user_of(account_state(shop), p)
    if user is None:
        return fail("请先登录")
    amount = amount_of(p.get("amount"))
    if amount is None:
        return fail("提现金额不正确")
    if amount > float(user["surplus"]):
        return fail("余额不足")
    way = p.get("is_withdrawal")
    if way == "1":
        card = card_of(shop, p)
        if card is None:
            return fail("请选择银行卡")
        to = "%s(%s)" % (card_row(shop, card)["bank_name"], card["card_number"][-4:])
    elif way in ("2", "3"):
        if not p.get("username") or (way == "3" and not p.get("identity")):
            return fail("请填写收款人信息")
        to = "微信" if way == "2" else "支付宝 " + p["identity"]
    else:
        return fail("请选择提现方式")
    shop.withdrawals.setdefault(user["user_id"], []).append({"amount": "%.2f" % amount, "to": to, "status": "0"})
    log_change(shop, user, "提现到" + to, user_money=-amount)
    return ok(message="提现申请已提交")


def exchange_card(shop, x):
    g = shop.goods[x["goods_id"]]
    return {"goods_id": g["goods_id"], "product_id": x["product_id"], "goods_name": g["goods_name"],
            "goods_thumb": g["goods_thumb"], "exchange_integral": x["exchange_integral"]}


@act("Exchange/query")
def exchange_query(shop, p):
    items = [x for x in account_state(shop).exchange_goods.values()
             if p.get("cat_id") in (None, "", "0") or shop.goods[x["goods_id"]]["cat_id"] == p.get("cat_id")]
    key = {"exchange_integral": lambda x: int(x["exchange_integral"])}.get(p.get("sort"), lambda x: int(x["goods_id"]))
    items.sort(key=key, reverse=p.get("order", "DESC").upper() == "DESC")
    data = page_of([exchange_card(shop, x) for x in items], p)
    return ok({"goods_list": data["list"], "pager": data["pager"]})


@act("Exchange/getExchangeInfo")
def exchange_info(shop, p):
    x = account_state(shop).exchange_goods.get(p.get("goods_id"))
    if x is None:
        return fail("该商品不存在或已下架")
    g = shop.goods[x["goods_id"]]
    return ok({"goods_name": g["goods_name"], "exchange_integral": x["exchange_integral"],
               "market_price": g["market_price"], "goods_number": x["goods_number"], "shipping_fee": money(x["shipping_fee"]),
               "goods_desc": "<p>%s</p>" % g["goods_brief"], "img_list": [{"img_original": g["goods_img"]}]})


def exchange_refusal(shop, user, x):
    if x is None:
        return "该商品不存在或已下架"
    if int(x["goods_number"]) < 1:
        return "库存不足"
    if int(user["integral"]) < int(x["exchange_integral"]):
        return "积分不足"
    return None


@act("Exchange/showProfile")
def exchange_profile(shop, p):
    user = user_of(account_state(shop), p)
    if user is None:
        return fail("请先登录")
    x = shop.exchange_goods.get(p.get("goods_id"))
    refusal = exchange_refusal(shop, user, x)
    if refusal:
        return fail(refusal)
    address = next((a for a in addresses(shop, p) if a["def_addr"] == "1"), None)
    if address is None:
        return fail("请先添加收货地址")
    g = shop.goods[x["goods_id"]]
    rec_id = str(shop.next_rec_id)
    shop.next_rec_id += 1
    shop.exchange_lines[rec_id] = {"user_id": user["user_id"], "goods_id": x["goods_id"]}
    return ok({"def_addr": address,
               "order_total": {"exchange_integral": x["exchange_integral"], "shipping_fee_formated": money(x["shipping_fee"])},
               "payment_list": [m for m in shop.seed["payments"] if m["pay_id"] != "0"],   # points goods: no balance
               "supplier_list": [{"shipping_list": [{"supplier_id": g["supplier_id"], "shipping_id": "1"}],
                                  "goods_list": [{"rec_id": rec_id, "goods_name": g["goods_name"], "goods_attr": "",
                                                  "goods_thumb": g["goods_thumb"], "goods_price": "0.00",
                                                  "goods_number": "1"}]}]})


def exchange_order(shop, p, other=ACTS.get("checkout/addOrder")):
    """checkout/addOrder: flow_type 4 redeems points goods here; other orders go to the checkout area's act"""
    if p.get("flow_type") != "4":
        return other(shop, p) if other else fail("未知的接口：checkout/addOrder")
    user = user_of(account_state(shop), p)
    if user is None:
        return fail("请先登录")
    line = shop.exchange_lines.get(p.get("sel_goods"))
    if line is None or line["user_id"] != user["user_id"]:
        return fail("请选择兑换的商品")
    if not any(a["address_id"] == p.get("address_id") for a in addresses(shop, p)):
        return fail("请选择收货地址")
    x = shop.exchange_goods[line["goods_id"]]
    refusal = exchange_refusal(shop, user, x)
    if refusal:
        return fail(refusal)
    del shop.exchange_lines[p["sel_goods"]]
    x["goods_number"] = str(int(x["goods_number"]) - 1)
    g = shop.goods[x["goods_id"]]
    log_change(shop, user, "积分兑换 " + g["goods_name"], pay_points=-int(x["exchange_integral"]))
    orders = shop.orders.setdefault(user["user_id"], [])
    order_id = str(new_order_id(shop))
    a = next(a for a in addresses(shop, p) if a["address_id"] == p["address_id"])
    orders.append({"order_id": order_id, "order_sn": "EX%s%04d" % (time.strftime("%Y%m%d"), int(order_id)),
                   "add_time": time.strftime("%Y-%m-%d %H:%M:%S"), "status": "paid", "flow_type": "4",
                   "pay_id": "0", "pay_name": "积分兑换", "consignee": a["consignee"], "mobile": a["mobile"],
                   "address": a["address"], "shipping_fee": "0.00", "integral": x["exchange_integral"],
                   "goods": [{"rec_id": p["sel_goods"], "goods_id": g["goods_id"], "number": 1, "price": "0.00",
                              "commented": False}]})
    return ok({"order_id": order_id}, "兑换成功")


ACTS["checkout/addOrder"] = exchange_order


# ---------------------------------------------------------------- profile, addresses, settings, messages and articles
# Addresses, feedback and merchant applications are kept per user.

import re

MOBILE = re.compile(r"^1\d{10}$")
EMAIL = re.compile(r"^[\w.+-]+@[\w-]+(\.[\w-]+)+$")


def mine(shop):
    """this area's state, made on first use: addresses (seeded), feedback, merchant applications"""
    if not hasattr(shop, "addresses"):
        shop.addresses = copy.deepcopy(shop.seed.get("addresses", {}))
        shop.advice, shop.applications = [], {}
    return shop


@act("user/updateHeadimg")
def update_headimg(shop, p):
    user = user_of(shop, p)
    if user is None:
        return fail("请先登录")
    if not p.get("headimg"):
        return fail("请选择头像")
    user["headimg"] = "data/avatar/%s_%d.png" % (user["user_id"], int(time.time() * 1000))
    return ok({"headimg": user["headimg"]}, "头像修改成功")


@act("user/updateUserInfo")
def update_user_info(shop, p):
    user = user_of(shop, p)
    if user is None:
        return fail("请先登录")
    changes = {k: p[k] for k in ("user_name", "email", "birthday", "sex", "mobile_phone") if p.get(k)}
    if not changes:
        return fail("没有要修改的信息")
    others = [u for u in shop.users if u is not user]
    if "user_name" in changes and any(u["user_name"] == changes["user_name"] for u in others):
        return fail("该昵称已被使用")
    if "email" in changes and not EMAIL.match(changes["email"]):
        return fail("邮箱格式不正确")
    if "birthday" in changes and not re.match(r"^\d{4}-\d{2}-\d{2}$", changes["birthday"]):
        return fail("生日格式不正确")
    if "sex" in changes and changes["sex"] not in ("0", "1", "2"):
        return fail("性别不正确")
    if "mobile_phone" in changes:
        if not MOBILE.match(changes["mobile_phone"]):
            return fail("手机号格式不正确")
        if any(u["mobile_phone"] == changes["mobile_phone"] for u in others):
            return fail("该手机号已被使用")
    user.update(changes)
    return ok(message="修改成功")


def region(regions, region_id):
    return next((r for r in regions if r["region_id"] == region_id), None)


@act("region/index")
def region_index(shop, p):
    return ok({"list": shop.seed["regions"]})


def addresses(shop, p):
    return mine(shop).addresses.setdefault(p.get("user_id", ""), [])


@act("user/getUserAddress")
def get_user_address(shop, p):
    if user_of(shop, p) is None:
        return fail("请先登录")
    listed = sorted(addresses(shop, p), key=lambda a: a["def_addr"] != "1")
    return ok(page_of(listed, p))


def address_of(shop, p):
    return next((a for a in addresses(shop, p) if a["address_id"] == p.get("address_id")), None)


@act("user/updateUserAddress")
def update_user_address(shop, p):
    if user_of(shop, p) is None:
        return fail("请先登录")
    for key, message in (("consignee", "请填写收货人"), ("mobile", "请填写手机号码"), ("address", "请填写详细地址")):
        if not p.get(key, "").strip():
            return fail(message)
    if not MOBILE.match(p["mobile"]):
        return fail("请正确填写手机号码")
    province = region(shop.seed["regions"], p.get("province"))
    city = province and region(province["city"], p.get("city"))
    # a city without districts is sent as its own district
    district = city and (region(city["district"], p.get("district")) or (p.get("district") == city["region_id"] and city))
    if not district:
        return fail("请选择所在地区")
    mine_ = addresses(shop, p)
    if p.get("address_id"):
        record = address_of(shop, p)
        if record is None:
            return fail("地址不存在")
    else:
        ids = [int(a["address_id"]) for lst in shop.addresses.values() for a in lst]
        record = {"address_id": str(max(ids + [0]) + 1), "def_addr": "0" if mine_ else "1"}
        mine_.append(record)
    names = [province["region_name"], city["region_name"]] + ([district["region_name"]] if district is not city else [])
    record.update({"consignee": p["consignee"].strip(), "mobile": p["mobile"], "address": p["address"].strip(),
                   "province": province["region_id"], "province_name": province["region_name"],
                   "city": city["region_id"], "city_name": city["region_name"],
                   "district": district["region_id"], "district_name": names[-1] if district is not city else "",
                   "address_short_name": "".join(names) + p["address"].strip()})
    if p.get("is_default") == "1":
        for a in mine_:
            a["def_addr"] = "1" if a is record else "0"
    return ok({"address_id": record["address_id"]}, "保存成功" if p.get("address_id") else "添加成功")


@act("user/setUserDefaultAddress")
def set_default_address(shop, p):
    record = address_of(shop, p)
    if record is None:
        return fail("地址不存在")
    for a in addresses(shop, p):
        a["def_addr"] = "1" if a is record else "0"
    return ok(message="设置默认地址成功")


@act("user/dropUserAddress")
def drop_address(shop, p):
    record = address_of(shop, p)
    if record is None:
        return fail("地址不存在")
    left = addresses(shop, p)
    left.remove(record)
    if record["def_addr"] == "1" and left:
        left[0]["def_addr"] = "1"
    return ok(message="删除成功")


def article_view(a):
    return {k: a[k] for k in ("article_id", "title", "add_time", "content", "file_url")}


@act("article/getArticleTypeDefault")
def article_of_type(shop, p):
    found = next((a for a in shop.seed["articles"] if a.get("type_id") == p.get("type_id")), None)
    return ok(article_view(found)) if found else fail("文章不存在")


@act("article/getArticleDefault")
def article_default(shop, p):
    found = next((a for a in shop.seed["articles"] if a["article_id"] == p.get("id")), None)
    return ok(article_view(found)) if found else fail("文章不存在")


@act("article/getArticleList")
def article_list(shop, p):
    cat = p.get("cat_id", "")
    listed = page_of([article_view(a) for a in shop.seed["articles"] if a["cat_id"] == cat], p)
    listed["category"] = [{"id": c["id"], "name": c["name"]} for c in shop.seed["article_cats"] if c["parent"] == cat]
    return ok(listed)


@act("article/getanswerList")
def answer_list(shop, p):
    return ok([{"title": a["title"], "content": a["content"]} for a in shop.seed["articles"] if a["cat_id"] == p.get("cat_id")])


@act("user/getUserMessageType")
def message_types(shop, p):
    if user_of(shop, p) is None:
        return fail("请先登录")
    return ok(shop.seed["message_types"])


@act("user/advise")
def advise(shop, p):
    if user_of(shop, p) is None:
        return fail("请先登录")
    if p.get("msg_type") not in [t["type"] for t in shop.seed["message_types"]]:
        return fail("请选择反馈类型")
    if not p.get("msg_content", "").strip():
        return fail("请输入内容")
    mine(shop).advice.append({k: p.get(k, "") for k in ("user_id", "msg_type", "msg_title", "msg_content")})
    return ok(message="提交成功，感谢您的反馈")


def news(shop, p):
    return shop.messages.setdefault(p.get("user_id", ""), [])


def news_view(m):
    return {"l_id": m["l_id"], "title": m["title"], "synopsis": m["message"][:30], "message": m["message"],
            "receive_time": m["receive_time"], "readed": "1" if m["read"] else "0"}


@act("user/getMyNews")
def my_news(shop, p):
    if user_of(shop, p) is None:
        return fail("请先登录")
    return ok(page_of([news_view(m) for m in sorted(news(shop, p), key=lambda m: m["receive_time"], reverse=True)], p))


def picked_news(shop, p):
    ids = {i.strip() for i in p.get("l_id", "").split(",") if i.strip()}
    return [m for m in news(shop, p) if m["l_id"] in ids]


@act("user/getMyNewsChange", "user/readMessageMore")
def read_news(shop, p):
    picked = picked_news(shop, p) if p.get("l_id") else news(shop, p)
    if not picked:
        return fail("请选择需设置已读的消息")
    for m in picked:
        m["read"] = True
    return ok(message="设置成功")


@act("user/delMyNews")
def delete_news(shop, p):
    picked = picked_news(shop, p)
    if not picked:
        return fail("请选择要删除的消息")
    news(shop, p)[:] = [m for m in news(shop, p) if m not in picked]
    return ok(message="删除成功")


@act("user/getMyNewsDetail")
def news_detail(shop, p):
    picked = picked_news(shop, p)
    if not picked:
        return fail("消息不存在")
    picked[0]["read"] = True
    return ok(news_view(picked[0]))


ENTRY_FIELDS = ("contacts_name", "contacts_phone", "email", "id_card_no", "about_user", "idcard_front",
                "idcard_reverse", "company_name", "zhizhao", "general_taxpayer", "company_type")


@act("supplier/apply_enter_info")
def apply_enter_info(shop, p):
    if user_of(shop, p) is None:
        return fail("请先登录")
    found = mine(shop).applications.get(p["user_id"])
    return ok(found or dict({k: "" for k in ENTRY_FIELDS}, status="0", applynum="0"))


def apply_enter_as(shop, p, needed):
    if user_of(shop, p) is None:
        return fail("请先登录")
    for key, message in needed:
        if not p.get(key, "").strip():
            return fail(message)
    if not MOBILE.match(p["contacts_phone"]):
        return fail("手机号格式不正确")
    if not EMAIL.match(p["email"]):
        return fail("邮箱格式不正确")
    old = shop.applications.get(p["user_id"])
    if old and old["status"] in ("0", "1"):
        return fail("您已提交过申请")
    if not take_code(shop, p["contacts_phone"], p.get("mobile_code")):
        return fail("验证码错误")
    record = dict({k: p.get(k, "") for k in ENTRY_FIELDS}, status="0", applynum="3")
    for photo in ("idcard_front", "idcard_reverse", "zhizhao", "general_taxpayer"):
        if record[photo]:   # the uploaded file, kept where the shop serves its pictures
            record[photo] = "https://www.shop.example/data/supplier/%s_%s.png" % (p["user_id"], photo)
    shop.applications[p["user_id"]] = record
    return ok(message="申请已提交，请等待审核")


@act("supplier/apply_enter")
def apply_enter(shop, p):
    return apply_enter_as(shop, p, (("contacts_name", "姓名不能为空"), ("contacts_phone", "手机号不能为空"),
                                    ("email", "邮箱不能为空"), ("id_card_no", "身份证号码不能为空"),
                                    ("idcard_front", "请选择身份证正面"), ("idcard_reverse", "请选择身份证反面")))


@act("supplier/apply_enter_company")
def apply_enter_company(shop, p):
    return apply_enter_as(shop, p, (("company_name", "公司全称不能为空"), ("contacts_phone", "手机号不能为空"),
                                    ("contacts_name", "姓名不能为空"), ("email", "邮箱不能为空"),
                                    ("company_type", "请选择公司类型"), ("zhizhao", "请选择营业执照"),
                                    ("general_taxpayer", "请选择纳税人证明")))



# ---------------------------------------------------------------- coupons, favourites, history, invoice headers, sign-in, membership and affiliate

# Per user, in memory, first filled from seed.json: coupons in shop.coupons (user_id -> [coupon]), favourite goods
# in shop.collects (user_id -> [{"rec_id", "goods_id"}]) and shops, the ones followed on their pages, in
# shop.shop_collects (user_id -> [{"id", "supplier_id"}]), browsing history in
# shop.history (user_id -> [goods_id], newest last), invoice headers, sign-in days, plus membership on the user
# record (plus_user, plus_rank_id, plus_until) and affiliate applications.

def mine_state(shop):
    if not hasattr(shop, "bonus_types"):
        account_state(shop)
        seed = shop.seed
        shop.bonus_types = {t["type_id"]: t for t in seed["bonus_types"]}
        shop.vouchers = {v["voucher_code"]: dict(v, used_by="") for v in copy.deepcopy(seed["vouchers"])}
        shop.next_ids = {"bonus": 1 + max([int(c["bonus_id"]) for cs in shop.coupons.values() for c in cs] + [0]),
                         "collect": 1, "shop_collect": 1, "invoice": 100}
        for uid, taken in seed["user_bonus"].items():
            for b in taken:
                give_bonus(shop, uid, b["type_id"], b["used"])
        for uid, goods in seed["collects"].items():
            for gid in goods:
                shop.collects.setdefault(uid, []).append({"rec_id": next_id(shop, "collect"), "goods_id": gid})
        shop.shop_collects = {uid: [{"id": next_id(shop, "shop_collect"), "supplier_id": s} for s in sups]
                              for uid, sups in seed["shop_collects"].items()}
        for uid, goods in seed["history"].items():
            shop.history.setdefault(uid, []).extend(goods)
        shop.invoices.update(copy.deepcopy(seed["invoices"]))
        shop.sign_days, shop.affiliate_apps, shop.plus_orders = {}, {}, []
        shop.commission_log = copy.deepcopy(seed["commission_log"])
    return shop


def next_id(shop, kind):
    shop.next_ids[kind] += 1
    return str(shop.next_ids[kind] - 1)


def give_bonus(shop, uid, type_id, used=False):
    t = shop.bonus_types[type_id]
    bonus_id = next_id(shop, "bonus")
    shop.coupons.setdefault(uid, []).append({
        "bonus_id": bonus_id, "bonus_sn": "1%09d" % int(bonus_id), "bonus_type_id": type_id, "type_id": type_id,
        "type_name": t["type_name"], "type_money": t["type_money"], "bonus_money_formated": money(t["type_money"]),
        "min_goods_amount": t["min_goods_amount"], "use_startdate": t["use_start_date"],
        "use_enddate": t["use_end_date"], "supplier_id": t["supplier_id"], "status": "已使用" if used else "未使用",
        "can_use": 0 if used else 1, "is_used": 2 if used else 1, "send_type": int(t["send_type"])})


def mine_user(shop, p):
    return user_of(mine_state(shop), p)


def is_plus(user):
    return user.get("plus_user") == "1" and user.get("plus_until", "") >= time.strftime("%Y-%m-%d")


def taken(shop, uid, type_id):
    return any(b["type_id"] == type_id for b in shop.coupons.get(uid, []))


@act("bonus/getCanReceiveBonusList")
def can_receive_bonus(shop, p):
    user = mine_user(shop, p)
    if user is None:
        return fail("请先登录")
    today = time.strftime("%Y-%m-%d")
    open_types = [t for t in shop.bonus_types.values() if t["use_end_date"] >= today
                  and not taken(shop, user["user_id"], t["type_id"])]
    row = lambda t: dict(t, bonus_type_id=t["type_id"], send_start_date=t["use_start_date"],
                         format_use_start_date=t["use_start_date"])
    return ok({"plus": [row(t) for t in open_types if t["kind"] == "plus"],
               "integral": [row(t) for t in open_types if t["kind"] == "integral"]})


def bonus_refusal(shop, user, t, kind):
    if t is None or t["kind"] != kind:
        return "优惠券不存在"
    if t["use_end_date"] < time.strftime("%Y-%m-%d"):
        return "优惠券已过期"
    if taken(shop, user["user_id"], t["type_id"]):
        return "您已领取过该优惠券"
    return None


@act("bonus/getMemberBonus")
def member_bonus(shop, p):
    user = mine_user(shop, p)
    if user is None:
        return fail("请先登录")
    t = shop.bonus_types.get(p.get("type_id"))
    refusal = bonus_refusal(shop, user, t, "plus") or (None if is_plus(user) else "开通PLUS会员后才能领取")
    if refusal:
        return fail(refusal)
    give_bonus(shop, user["user_id"], t["type_id"])
    return ok(message="领取成功")


@act("bonus/exchangeBonus")
def exchange_bonus(shop, p):
    user = mine_user(shop, p)
    if user is None:
        return fail("请先登录")
    t = shop.bonus_types.get(p.get("type_id"))
    refusal = bonus_refusal(shop, user, t, "integral")
    if not refusal and int(user["integral"]) < int(t["integral_exchange"]):
        refusal = "积分不足"
    if refusal:
        return fail(refusal)
    log_change(shop, user, "积分兑换优惠券 " + t["type_name"], pay_points=-int(t["integral_exchange"]))
    give_bonus(shop, user["user_id"], t["type_id"])
    return ok(message="兑换成功")


@act("voucher/redeemVouchers")
def redeem_voucher(shop, p):
    user = mine_user(shop, p)
    if user is None:
        return fail("请先登录")
    v = shop.vouchers.get(p.get("voucher_code", "").strip())
    if v is None:
        return fail("代金券号码不存在")
    if v["used_by"]:
        return fail("该代金券已被使用")
    v["used_by"] = user["user_id"]
    give_bonus(shop, user["user_id"], v["type_id"])
    return ok(message="兑换成功，%s已放入您的账户" % shop.bonus_types[v["type_id"]]["type_name"])


@act("user/getUserBonus")
def user_bonus(shop, p):
    user = mine_user(shop, p)
    if user is None:
        return fail("请先登录")
    used = p.get("is_used") == "2"
    mine = [b for b in reversed(shop.coupons.get(user["user_id"], [])) if (b["is_used"] == 2) == used]
    return ok(page_of(mine, dict(p, page=max(1, int(p.get("page") or 1)))))


@act("user/getUserCollect")
def user_collect(shop, p):
    user = mine_user(shop, p)
    if user is None:
        return fail("请先登录")
    rows = [{"rec_id": c["rec_id"], "goods_id": c["goods_id"], "goods_name": shop.goods[c["goods_id"]]["goods_name"],
             "shop_price": shop.goods[c["goods_id"]]["shop_price"],
             "thumb": "images/goods/%s.png" % c["goods_id"]} for c in reversed(shop.collects.get(user["user_id"], []))]
    return ok(page_of(rows, dict(p, page=max(1, int(p.get("page") or 1)))))


@act("user/getShopCollect")
def shop_collect(shop, p):
    user = mine_user(shop, p)
    if user is None:
        return fail("请先登录")
    rows = []
    for c in shop.shop_collects.get(user["user_id"], []):
        sup = next(s for s in shop.seed["suppliers"] if s["supplier_id"] == c["supplier_id"])
        rows.append(dict(shop.seed["shop_info"][c["supplier_id"]], id=c["id"], supplierid=c["supplier_id"],
                         supplier_name=sup["supplier_name"], fensi=supplier_card(shop, c["supplier_id"], "")["fensi"]))
    return ok(page_of(rows, dict(p, page=max(1, int(p.get("page") or 1)))))


def drop_collects(shop, p, items, key):
    user = mine_user(shop, p)
    if user is None:
        return fail("请先登录")
    drop = {i.strip() for i in p.get("collection_id", "").split(",")} - {""}
    mine = items.setdefault(user["user_id"], [])
    if not drop or not drop <= {c[key] for c in mine}:
        return fail("请选择要取消的收藏")
    mine[:] = [c for c in mine if c[key] not in drop]
    return ok(message="取消收藏成功")


@act("user/dropUserCollect")
def drop_user_collect(shop, p):
    return drop_collects(mine_state(shop), p, shop.collects, "rec_id")


@act("user/dropShopCollect")
def drop_shop_collect(shop, p):
    return drop_collects(mine_state(shop), p, shop.shop_collects, "id")


def note_history(shop, uid, goods_id):
    """a goods detail opened goes to the front of the user's browsing history"""
    seen = mine_state(shop).history.setdefault(uid, [])
    if goods_id in seen:
        seen.remove(goods_id)
    seen.append(goods_id)


def history_noted(shop, p, detail=ACTS.get("goods/getGoodsInfo")):
    reply = detail(shop, p) if detail else fail("未知的接口：goods/getGoodsInfo")
    if reply.get("code") == 200 and p.get("user_id") and p.get("goods_id") in shop.goods:
        note_history(shop, p["user_id"], p["goods_id"])
    return reply


if "goods/getGoodsInfo" in ACTS:
    ACTS["goods/getGoodsInfo"] = history_noted


@act("goods/getHistory")
def goods_history(shop, p):
    user = mine_user(shop, p)
    if user is None:
        return fail("请先登录")
    rows = [dict(goods_card(shop.goods[g])) for g in reversed(shop.history.get(user["user_id"], []))]
    data = page_of(rows, dict(p, page=max(1, int(p.get("page") or 1))))
    data["pager"]["page_count"] = str(data["pager"]["page_count"])
    return ok(data)


def invoices_of(shop, p):
    return mine_state(shop).invoices.setdefault(p.get("user_id", ""), [])


@act("user/getInvoiceList")
def invoice_list(shop, p):
    if mine_user(shop, p) is None:
        return fail("请先登录")
    data = page_of(invoices_of(shop, p), dict(p, page=max(1, int(p.get("page") or 1))))
    data["pager"]["page_count"] = str(data["pager"]["page_count"])
    return ok(data)


def set_default_invoice_of(shop, p, invoice):
    for i in invoices_of(shop, p):
        i["is_default"] = "1" if i is invoice else "0"


@act("user/createInvoice")
def create_invoice(shop, p):
    if mine_user(shop, p) is None:
        return fail("请先登录")
    if p.get("inv_type") not in ("1", "2"):
        return fail("请选择发票类型")
    if p.get("inv_belong") not in ("1", "2"):
        return fail("请选择发票抬头类型")
    name = p.get("company_name", "").strip()
    if not name:
        return fail("请填写发票抬头")
    taxpayer = p.get("inv_taxpayer_id", "").strip()
    if p["inv_belong"] == "2" and not taxpayer:
        return fail("请填写纳税人识别号")
    if p["inv_belong"] == "2" and not (15 <= len(taxpayer) <= 20 and taxpayer.isalnum()):
        return fail("请填写正确的纳税人识别号")
    mine = invoices_of(shop, p)
    invoice = next((i for i in mine if i["invoice_id"] == p.get("invoice_id")), None)
    if invoice is None:
        invoice = {"invoice_id": next_id(shop, "invoice"), "is_default": "0"}
        mine.append(invoice)
    invoice.update(inv_type=p["inv_type"], inv_belong=p["inv_belong"], company_name=name,
                   inv_taxpayer_id=taxpayer if p["inv_belong"] == "2" else "",
                   inv_content=p.get("inv_content", "").strip() or "商品明细")
    if p.get("is_default") == "1" or len(mine) == 1:
        set_default_invoice_of(shop, p, invoice)
    return ok({"invoice_id": invoice["invoice_id"]}, "保存成功")


def invoice_of(shop, p):
    return next((i for i in invoices_of(shop, p) if i["invoice_id"] == p.get("invoice_id")), None)


@act("user/setDefaultInvoice")
def set_default_invoice(shop, p):
    invoice = invoice_of(shop, p)
    if invoice is None:
        return fail("发票信息不存在")
    set_default_invoice_of(shop, p, invoice if p.get("is_default", "1") == "1" else None)
    return ok(message="设置成功")


@act("user/deleteOneInvoice")
def delete_invoice(shop, p):
    invoice = invoice_of(shop, p)
    if invoice is None:
        return fail("发票信息不存在")
    invoices_of(shop, p).remove(invoice)
    return ok(message="删除成功")


def streak(days):
    """the days signed in a row up to today or yesterday, oldest first"""
    run, day = [], time.time()
    if time.strftime("%Y-%m-%d", time.localtime(day)) not in days:
        day -= 86400
    while time.strftime("%Y-%m-%d", time.localtime(day)) in days:
        run.insert(0, time.strftime("%Y-%m-%d", time.localtime(day)))
        day -= 86400
    return run


@act("user/getSignIn")
def get_sign_in(shop, p):
    user = mine_user(shop, p)
    if user is None:
        return fail("请先登录")
    days = shop.sign_days.get(user["user_id"], {})
    run = streak(days)
    run = run[len(run) - (len(run) % 7 or min(len(run), 7)):]   # this week of the streak
    clear = time.strftime("%Y-12-31", time.localtime(time.time() + shop.seed["sign_in"]["clear_days"] * 86400))
    return ok({"user_info": {"headimg": user["headimg"], "integral": user["integral"], "user_name": user["user_name"],
                             "clear_time": clear, "sign_in": 1 if time.strftime("%Y-%m-%d") in days else 0,
                             "sign_info": [{"running_days": str(i + 1), "points": days[d]} for i, d in enumerate(run)]},
               "goods_list": [exchange_card(shop, x) for x in shop.exchange_goods.values()]})


@act("user/doSignIn")
def do_sign_in(shop, p):
    user = mine_user(shop, p)
    if user is None:
        return fail("请先登录")
    today = time.strftime("%Y-%m-%d")
    days = shop.sign_days.setdefault(user["user_id"], {})
    if today in days:
        return fail("今天已经签到过了")
    day_in_week = len(streak(days)) % 7
    points = shop.seed["sign_in"]["points"][day_in_week]
    days[today] = points
    log_change(shop, user, "连续签到第%d天" % (day_in_week + 1), pay_points=int(points))
    return ok(message="签到成功，获得%s积分" % points)


# The points tasks are the ads of index/ad's position 9. Each is marked for the user of user_id by its type: "1" the
# profile filled (avatar, sex, birthday, email), "2" goods browsed, "3" signed in today, "4" an order's goods reviewed;
# is_finish "0" is done, "1" not yet.
def points_tasks(shop, p, ads=ACTS["index/ad"]):
    reply = ads(shop, p)
    user = mine_user(shop, p) or {"user_id": "", "sex": "0"}
    uid = user["user_id"]
    done = {"1": user["sex"] != "0" and all(user.get(k) for k in ("headimg", "birthday", "email")),
            "2": bool(shop.history.get(uid)), "3": time.strftime("%Y-%m-%d") in shop.sign_days.get(uid, {}),
            "4": any(g["commented"] for o in shop.orders.get(uid, []) for g in o["goods"])}
    reply["data"] = [dict(ad, is_finish="0" if done[ad["type"]] else "1") if ad["position_id"] == "9" else ad
                     for ad in reply["data"]]
    return reply


ACTS["index/ad"] = points_tasks


def plus_rank(shop, rank_id):
    return next((r for r in shop.seed["plus_ranks"] if r["rank_id"] == rank_id), None)


@act("user/getPlusList")
def plus_list(shop, p):
    if mine_user(shop, p) is None:
        return fail("请先登录")
    return ok({"list": [{"rank_id": r["rank_id"], "rank_name": r["rank_name"], "rank_price": r["rank_price"],
                         "describes": r["describes"], "format_duration_unit": "%d个月" % r["months"]}
                        for r in shop.seed["plus_ranks"]]})


@act("user/myPlusMembers")
def my_plus_members(shop, p):
    user = mine_user(shop, p)
    if user is None:
        return fail("请先登录")
    info = {"headimg": user["headimg"], "user_name": user["user_name"]}
    if user.get("plus_until"):
        rank = plus_rank(shop, user["plus_rank_id"])
        info.update(plus_user={"rank_name": rank["rank_name"], "special_rank": "1"},
                    format_plus_user_time=user["plus_until"],
                    format_plus_user_status="PLUS会员" if is_plus(user) else "已过期")
    bonus = [{"type_id": t["type_id"], "type_name": t["type_name"], "format_type_money": money(t["type_money"]),
              "format_use_end_date": t["use_end_date"], "format_min_goods_amount": money(t["min_goods_amount"])}
             for t in shop.bonus_types.values() if t["kind"] == "plus"]
    return ok({"user": info, "bonus": bonus, "goods": [goods_card(shop.goods[g]) for g in shop.seed["plus_goods"]]})


def months_later(day, months):
    y, m, d = (int(x) for x in day.split("-"))
    y, m = y + (m - 1 + months) // 12, (m - 1 + months) % 12 + 1
    return "%04d-%02d-%02d" % (y, m, min(d, 28))


@act("payment/plusMembersOpened")
def plus_members_opened(shop, p):
    user = mine_user(shop, p)
    if user is None:
        return fail("请先登录")
    rank = plus_rank(shop, p.get("rank_id"))
    if rank is None:
        return fail("请选择需要充值的会员")
    price = float(rank["rank_price"])
    if p.get("pay_id") == "0":
        if float(user["surplus"]) < price:
            return fail("余额不足")
        log_change(shop, user, "开通" + rank["rank_name"], user_money=-price)
        start = user["plus_until"] if is_plus(user) else time.strftime("%Y-%m-%d")
        user.update(plus_user="1", plus_rank_id=rank["rank_id"], plus_until=months_later(start, rank["months"]))
        return ok(message="开通成功")
    pay = next((x for x in shop.seed["payments"] if x["pay_id"] == p.get("pay_id")), None)
    if pay is None:
        return fail("请选择支付方式")
    # the membership waits, unpaid, for the payment service's notice (none comes here)
    shop.plus_orders.append({"user_id": user["user_id"], "rank_id": rank["rank_id"], "pay_id": pay["pay_id"]})
    order_sn = "PL%s%04d" % (time.strftime("%Y%m%d"), len(shop.plus_orders))
    payment = {"payment": pay["pay_code"], "payment_name": pay["pay_name"], "pay_log_id": str(len(shop.plus_orders)),
               "time_expire": str(int(time.time()) + 1800)}
    if pay["pay_code"] == "alipay":
        payment["prepay_id"] = urllib.parse.urlencode({"out_trade_no": order_sn, "total_amount": "%.2f" % price,
                                                       "subject": rank["rank_name"]})
    else:
        nonce = hashlib.md5(order_sn.encode()).hexdigest()
        payment["prepay"] = {"appid": "wx-stand-in", "partnerid": "1900000000", "prepayid": "wx" + nonce[:16],
                             "package": "Sign=WXPay", "noncestr": nonce, "timestamp": str(int(time.time())),
                             "sign": hashlib.md5((nonce + order_sn).encode()).hexdigest().upper()}
    return ok({"order_id": order_sn, "payment": payment})


@act("user/applyAffiliateMessage")
def apply_affiliate_message(shop, p):
    user = mine_user(shop, p)
    if user is None:
        return fail("请先登录")
    applied = shop.affiliate_apps.get(user["user_id"], {})
    a = shop.seed["affiliate"]
    return ok({"ad": [{"ad_code": x} for x in a["ad"]], "article": {"content": a["article"]},
               "user_info": dict(applied, affiliate_status=user["affiliate_status"])})


@act("user/applyAffiliate")
def apply_affiliate(shop, p):
    user = mine_user(shop, p)
    if user is None:
        return fail("请先登录")
    if user["affiliate_status"] == "1":
        return fail("您的申请正在审核中")
    fields = ("affiliate_real_name", "affiliate_mobile", "affiliate_address", "affiliate_message")
    if not all(p.get(f, "").strip() for f in fields):
        return fail("请填写完整的申请信息")
    if not (p["affiliate_mobile"].isdigit() and len(p["affiliate_mobile"]) == 11 and p["affiliate_mobile"][0] == "1"):
        return fail("手机号码格式不正确")
    shop.affiliate_apps[user["user_id"]] = {f: p[f].strip() for f in fields}
    if user["affiliate_status"] != "2":
        user["affiliate_status"] = "1"
    return ok(message="申请已提交，请等待审核")


def team_of(shop, uid):
    return [u for u in shop.users if u.get("parent_id") == uid]


def team_orders(shop, uid):
    team = {u["user_id"]: u for u in team_of(shop, uid)}
    rate = float(shop.seed["affiliate"]["rate"])
    rows = []
    for o in shop.seed["affiliate_orders"]:
        if o["user_id"] in team:
            total = sum(float(g["goods_price"]) * int(g["goods_number"]) for g in o["goods"])
            rows.append(dict(o, user_name=team[o["user_id"]]["user_name"], total=total, commission=total * rate))
    return sorted(rows, key=lambda o: o["add_time"], reverse=True)


def affiliate_user(shop, p):
    user = mine_user(shop, p)
    return user if user is not None and user["affiliate_status"] == "2" else None


@act("user/affiliateCenter")
def affiliate_center_full(shop, p):
    # the withdrawal screen reads it too: cash_money is what can be withdrawn, the balance commissions go to
    user = mine_user(shop, p)
    if user is None:
        return fail("请先登录")
    earned = sum(float(c["amount"]) for c in shop.commission_log.get(user["user_id"], []) if float(c["amount"]) > 0)
    return ok({"user_info": {"user_name": user["user_name"], "headimg": user["headimg"]},
               "commontop": {"cash_money": user["surplus"], "total_money": "%.2f" % earned,
                             "customer_sum": str(len(team_of(shop, user["user_id"]))),
                             "order_count": str(len(team_orders(shop, user["user_id"])))}})


@act("user/affiliateAccount")
def affiliate_account(shop, p):
    user = affiliate_user(shop, p)
    if user is None:
        return fail("您还不是分销商")
    status = p.get("change_status", "0")
    rows = [c for c in reversed(shop.commission_log.get(user["user_id"], []))
            if status == "0" or (status == "1") == (float(c["amount"]) > 0)]
    data = page_of(rows, dict(p, page=max(1, int(p.get("page") or 1))))
    data["commontop"] = {"cash_money": user["surplus"]}
    return ok(data)


@act("user/affiliateCustomer")
def affiliate_customer(shop, p):
    user = affiliate_user(shop, p)
    if user is None:
        return fail("您还不是分销商")
    orders = team_orders(shop, user["user_id"])
    rows = [{"user_name": u["user_name"], "reg_time": u.get("reg_time", ""), "headimg": u["headimg"],
             "order_sum": str(len([o for o in orders if o["user_id"] == u["user_id"]])),
             "order_acount": money(sum(o["total"] for o in orders if o["user_id"] == u["user_id"]))}
            for u in team_of(shop, user["user_id"])]
    data = page_of(rows, dict(p, page=max(1, int(p.get("page") or 1))))
    data["pager"]["page_count"] = str(data["pager"]["page_count"])
    data.update(user_info={"headimg": user["headimg"]}, commontop={"customer_sum": str(len(rows))})
    return ok(data)


@act("user/affiliateOrder")
def affiliate_order(shop, p):
    user = affiliate_user(shop, p)
    if user is None:
        return fail("您还不是分销商")
    since = {"1": time.strftime("%Y-%m-%d"), "2": time.strftime("%Y-%m")}.get(p.get("time"), "")
    rows = [{"order_sn": o["order_sn"], "user_name": o["user_name"], "status": "1", "format_add_time": o["add_time"],
             "format_money": money(o["commission"]), "format_total_fee": money(o["total"]),
             "goods_list": [{"goods_id": g["goods_id"], "goods_name": shop.goods[g["goods_id"]]["goods_name"],
                             "goods_thumb": shop.goods[g["goods_id"]]["goods_thumb"], "goods_attr": "",
                             "formated_goods_price": money(g["goods_price"]), "goods_number": g["goods_number"],
                             "shouhou": "", "back_can": "0"} for g in o["goods"]]}
            for o in team_orders(shop, user["user_id"]) if o["add_time"].startswith(since)]
    data = page_of(rows, dict(p, page=max(1, int(p.get("page") or 1))))
    data["pager"]["page_count"] = str(data["pager"]["page_count"])
    return ok(data)


@act("user/getPromotionUrl")
def promotion_url(shop, p):
    user = affiliate_user(shop, p)
    if user is None:
        return fail("您还不是分销商")
    page = "goods" if p.get("type_url") == "1" else "register"
    return ok({"code_url": "https://www.shop.example/mobile/%s.php?u=%s" % (page, user["user_id"]),
               "user_info": {"headimg": user["headimg"]}})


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
