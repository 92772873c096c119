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
        self.addresses = copy.deepcopy(self.seed.get("addresses", {}))   # user_id -> [address]
        self.coupons.update(copy.deepcopy(self.seed.get("coupons", {})))  # user_id -> [coupon]
        self.invoices = {}   # user_id -> [invoice header]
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
    return ok({"user_id": user["user_id"], "user_rank": user["user_rank"], "rank_name": user["rank_name"],
               "discount": user["discount"], "count_user_num": len(shop.users)}, "登录成功！")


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


# ---------------------------------------------------------------- goods: search, lists, detail, cart, favourites, comments


# ---------------------------------------------------------------- promotions and shops


# ---------------------------------------------------------------- checkout and payment

# An order of shop.orders[user_id] (the order list and detail read these records):
#   {"order_id": "1", "order_sn": "20261218000001", "user_id": "11", "status": "unpaid" | "paid" | "shipped",
#    "add_time": "2026-12-18 14:00:00", "pay_time": "" until paid, "flow_type": "" (or the buying flow's),
#    "pay_id": "0" | "1" | "7", "pay_name": "余额支付", "address": {the address record at ordering},
#    "goods": [{"goods_id", "goods_name", "goods_thumb", "goods_attr", "goods_price", "goods_number", "supplier_id"}],
#    "goods_amount", "shipping_fee", "bonus", "integral_money", "order_amount" (what is paid), "surplus" (of it paid
#    from the balance): money as "0.00" strings; "integral": points used (int), "bonus_id", "invoice", "message"}

def user_of(shop, p):
    return next((u for u in shop.users if u["user_id"] == p.get("user_id")), None)


def default_address(shop, uid, address_id=""):
    mine = shop.addresses.get(uid, [])
    if address_id:
        return next((a for a in mine if a["address_id"] == address_id), None)
    return next((a for a in mine if a.get("is_default") == "1"), mine[0] if mine else None)


def checkout_lines(shop, p):
    """the cart lines of sel_goods (rec_ids), or None when one is not in the user's cart"""
    wanted = [r for r in p.get("sel_goods", "").split(",") if r]
    cart = {l["rec_id"]: l for l in cart_of(shop, p)}
    if not wanted or any(r not in cart for r in wanted):
        return None
    return [cart[r] for r in wanted]


def cents(value):
    return round(float(value) * 100)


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
            if l["number"] > int(shop.goods[l["goods_id"]]["goods_number"]):
                return "库存不足：" + shop.goods[l["goods_id"]]["goods_name"]
        amount = sum(cents(shop.goods[l["goods_id"]]["shop_price"]) * l["number"] for l in mine)
        fee = 0 if amount >= cents(rule["free_over"]) else cents(rule["fee"])
        coupons = [c for c in shop.coupons.get(user["user_id"], [])
                   if not c.get("is_used") and c["supplier_id"] in ("0", sup["supplier_id"])]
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
                        "goods_price": shop.goods[l["goods_id"]]["shop_price"], "goods_number": str(l["number"])}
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


def take_balance(user, order):
    """balance payment, the shop's own: refused when the balance is too small, else taken and the order paid"""
    if cents(user["surplus"]) < cents(order["order_amount"]):
        return "余额不足，请选择其他支付方式"
    user["surplus"] = "%.2f" % ((cents(user["surplus"]) - cents(order["order_amount"])) / 100)
    order.update(status="paid", surplus=order["order_amount"], pay_time=time.strftime("%Y-%m-%d %H:%M:%S"))
    return None


def payment_of(shop, order):
    """what the app hands to its payment helpers: a signed Alipay order string, WeChat prepay parameters"""
    method = next(m for m in shop.seed["payments"] if m["pay_id"] == order["pay_id"])
    out = {"payment": method["pay_code"], "payment_name": method["pay_name"], "pay_log_id": order["order_sn"],
           "time_expire": 1800}
    if order["pay_id"] == "1":
        info = "out_trade_no=%s&total_amount=%s&subject=%s" % (order["order_sn"], order["order_amount"], order["order_sn"])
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
        if pick.get("message"):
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
    order_id = 1 + max([int(o["order_id"]) for os_ in shop.orders.values() for o in os_] or [0])
    order = {"order_id": str(order_id), "order_sn": time.strftime("%Y%m%d") + "%06d" % order_id,
             "user_id": user["user_id"], "status": "unpaid", "add_time": time.strftime("%Y-%m-%d %H:%M:%S"),
             "pay_time": "", "flow_type": p.get("flow_type", ""), "pay_id": method["pay_id"], "pay_name": method["pay_name"],
             "address": dict(addr),
             "goods": [{"goods_id": l["goods_id"], "goods_name": shop.goods[l["goods_id"]]["goods_name"],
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
        c["is_used"] = 1
    for g in groups:
        for l in g["lines"]:
            shop.goods[l["goods_id"]]["goods_number"] = str(int(shop.goods[l["goods_id"]]["goods_number"]) - l["number"])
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


@act("user/createInvoice")
def create_invoice(shop, p):
    user = user_of(shop, p)
    if user is None:
        return fail("请先登录")
    if p.get("inv_belong") not in ("1", "2") or p.get("inv_type") not in ("1", "2", "vat_invoice"):
        return fail("参数错误")
    if p.get("inv_belong") == "2" and not p.get("company_name"):
        return fail("请填写单位名称")
    if (p.get("inv_belong") == "2" or p.get("inv_type") == "vat_invoice") and not p.get("inv_taxpayer_id"):
        return fail("请填写纳税人识别号")
    mine = shop.invoices.setdefault(user["user_id"], [])
    if p.get("is_default") == "1":
        for inv in mine:
            inv["is_default"] = "0"
    mine.append({"inv_id": str(1 + sum(len(v) for v in shop.invoices.values())),
                 **{k: p.get(k, "") for k in ("inv_type", "inv_belong", "company_name", "inv_content",
                                              "inv_taxpayer_id")},
                 "is_default": "1" if p.get("is_default") == "1" or not mine else "0"})
    return ok(message="添加成功")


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
