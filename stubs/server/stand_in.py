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


# ---------------------------------------------------------------- orders and after-sale


# ---------------------------------------------------------------- balance, bank cards and points

# Balances and points live on the user records ("surplus", "integral"); each change is logged in
# shop.account_log (seeded), as the shop's account log: user_money and pay_points signed.

def user_of(shop, p):
    return next((u for u in shop.users if u["user_id"] == p.get("user_id")), None)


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


@act("user/affiliateCenter")   # the affiliate area's fuller one, where there is one, comes later and wins
def affiliate_center(shop, p):
    user = user_of(account_state(shop), p)
    if user is None:
        return fail("请先登录")
    return ok({"user_info": {"user_name": user["user_name"], "headimg": user["headimg"]},
               "commontop": {"cash_money": user["surplus"], "total_money": user["surplus"],
                             "customer_sum": "0", "order_count": "0"}})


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
    address = next((a for a in shop.seed["addresses"] if a["user_id"] == user["user_id"] and a["is_default"] == "1"), None)
    if address is None:
        return fail("请先添加收货地址")
    g = shop.goods[x["goods_id"]]
    rec_id = str(shop.next_rec_id)
    shop.next_rec_id += 1
    shop.exchange_lines[rec_id] = {"user_id": user["user_id"], "goods_id": x["goods_id"]}
    return ok({"def_addr": address,
               "order_total": {"exchange_integral": x["exchange_integral"], "shipping_fee_formated": money(x["shipping_fee"])},
               "payment_list": shop.seed["payments"],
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
    if not any(a["address_id"] == p.get("address_id") and a["user_id"] == user["user_id"] for a in shop.seed["addresses"]):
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
    order_id = str(1 + sum(len(o) for o in shop.orders.values()))
    orders.append({"order_id": order_id, "order_sn": "EX%s%04d" % (time.strftime("%Y%m%d"), int(order_id)),
                   "status": "paid", "flow_type": "4", "address_id": p["address_id"], "integral": x["exchange_integral"],
                   "goods": [{"goods_id": g["goods_id"], "goods_name": g["goods_name"], "goods_number": "1"}]})
    return ok({"order_id": order_id}, "兑换成功")


ACTS["checkout/addOrder"] = exchange_order


# ---------------------------------------------------------------- profile, addresses, settings, messages and articles


# ---------------------------------------------------------------- coupons, favourites, history, invoice headers, sign-in, membership and affiliate

# Per user, in memory, first filled from seed.json: coupons in shop.coupons (user_id -> [coupon]), favourite goods
# in shop.collects (user_id -> [{"rec_id", "goods_id"}]) and shops in shop.shop_collects, browsing history in
# shop.history (user_id -> [goods_id], newest last), invoice headers, sign-in days, plus membership on the user
# record (plus_user, plus_rank_id, plus_until) and affiliate applications.

def mine_state(shop):
    if not hasattr(shop, "invoices"):
        account_state(shop)
        seed = shop.seed
        shop.bonus_types = {t["type_id"]: t for t in seed["bonus_types"]}
        shop.vouchers = {v["voucher_code"]: dict(v, used_by="") for v in copy.deepcopy(seed["vouchers"])}
        shop.next_ids = {"bonus": 1, "collect": 1, "shop_collect": 1, "invoice": 100}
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
        shop.invoices = copy.deepcopy(seed["invoices"])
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
                         supplier_name=sup["supplier_name"]))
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
