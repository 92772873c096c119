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
        # promotions and shops: bargains started (bargain_id, user_id) -> {now, log}, open groups, shop followers, shares
        self.bargaining, self.follows, self.shares = {}, {}, {}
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
    followers = shop.follows.setdefault(supplier_id, set())
    return dict(sup, fensi=str(info["fensi"] + len(followers)), is_guanzhu="1" if user_id in followers else "0",
                sell_num=str(len([g for g in shop.goods.values() if g["supplier_id"] == supplier_id])),
                avg_comment=info["avg_comment"], avg_comment_name="高", avg_server=info["avg_server"], avg_server_name="高",
                avg_shipping=info["avg_shipping"], avg_shipping_name="高",
                shop_logo="https://www.mall.example/data/shop/logo%s.png" % supplier_id)


# The promotion detail screens' goods/getGoodsInfo (the goods area answers the plain detail the same way): the
# goods with the activity that bargain_id or group_id names.
@act("goods/getGoodsInfo")
def promotion_goods_info(shop, p):
    g = shop.goods.get(p.get("goods_id"))
    if g is None:
        return fail("商品不存在")
    uid = p.get("user_id", "")
    data = {k: g[k] for k in ("goods_id", "goods_name", "goods_number", "shop_price", "market_price", "goods_img",
                              "goods_thumb", "supplier_id", "goods_brief")}
    data.update({"format_shop_price": money(g["shop_price"]), "format_market_price": money(g["market_price"]),
                 "selled_count": str(g["sales"]), "goods_desc": "<p>%s</p>" % g["goods_brief"], "goods_gallery": gallery(g),
                 "properties": g.get("properties", []), "properties_pro": [], "comment": [], "comment_count": "0",
                 "relative_goods": [goods_card(x) for x in shop.goods.values() if x["cat_id"] == g["cat_id"] and x is not g],
                 "shipping_fee": "0.00", "shipping_str": "包邮", "is_collected": "0", "chat": [], "promotion": [],
                 "give_integral": "0", "buymax": "0", "supplier": supplier_card(shop, g["supplier_id"], uid),
                 "supplier_name": supplier_card(shop, g["supplier_id"], uid)["supplier_name"], "is_virtual": "0"})
    if g.get("is_real") == "0":
        data.update({"is_virtual": "1", "format_valid_date": time.strftime("%Y-%m-%d", time.localtime(
            STARTED + g["valid_days"] * 86400))})
    b = bargain_of(shop, p.get("bargain_id"))
    if b is not None:
        data["bargain_info"] = {"guanzhu_num": str(len(shop.follows.get(g["supplier_id"], ()))),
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
    return ok(data)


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
    return float(s["seckill_price"]) if s else float(g["shop_price"])


# cart/addToCart for the promotion screens (flow_type, group_log_id; quick=1 buys at once)
@act("cart/addToCart")
def promotion_add_to_cart(shop, p):
    if logged_in(shop, p) is None:
        return fail("请先登录")
    try:
        goods = json.loads(p.get("goods", ""))
    except ValueError:
        return fail("参数错误")
    g = shop.goods.get(goods.get("goods_id"))
    if g is None:
        return fail("商品不存在")
    number = int(goods.get("number") or 0)
    if number < 1:
        return fail("商品数量不能小于1")
    if number > int(g["goods_number"]):
        return fail("库存不足")
    spec = [s for s in goods.get("spec") or [] if s]
    if len(spec) < len(g.get("properties", [])):
        return fail("请选择商品属性")
    labels = [v["label"] for prop in g.get("properties", []) for v in prop["values"] if v["id"] in spec]
    quick = goods.get("quick") == "1"   # a flow's price and team go with buying at once; the cart takes the goods as it is
    try:
        price = line_price(shop, g, goods if quick else {}, p["user_id"])
    except ValueError as e:
        return fail(str(e))
    line = {"rec_id": str(shop.next_rec_id), "goods_id": g["goods_id"], "number": number, "goods_attr": " ".join(labels),
            "spec": spec, "price": "%.2f" % price, "flow_type": goods.get("flow_type", ""),
            "group_log_id": goods.get("group_log_id", ""), "quick": quick}
    shop.next_rec_id += 1
    cart_of(shop, p).append(line)
    if quick and line["flow_type"] == "102":   # a new team led by the buyer, or a place in the team joined
        gr = next(x for x in shop.seed["groups"] if x["goods_id"] == g["goods_id"])
        team = next((l for l in shop.group_logs if l["id"] == line["group_log_id"]), None)
        if team is None:
            team = {"id": str(1 + max([int(l["id"]) for l in shop.group_logs] + [0])), "group_id": gr["id"], "members": []}
            shop.group_logs.append(team)
        team["members"].append(p["user_id"])
    sup = next(s for s in shop.seed["suppliers"] if s["supplier_id"] == g["supplier_id"])
    return ok({"supplier_list": [{"supplier_id": sup["supplier_id"], "supplier_name": sup["supplier_name"],
                                  "goods_list": [{"rec_id": line["rec_id"], "goods_id": g["goods_id"]}]}]}, "已加入购物车")


# goods/query for the virtual goods list (is_real=0); the goods area's list answers the other filters
@act("goods/query")
def virtual_goods_query(shop, p):
    items = [goods_card(g) for g in shop.goods.values()
             if p.get("is_real") is None or g.get("is_real", "1") == p["is_real"]]
    return ok(page_of(sort_and_filter(shop, items, p), p, int(p.get("size") or 10)))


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
    followers = shop.follows.setdefault(p["supplier_id"], set())
    if p["user_id"] in followers:
        followers.discard(p["user_id"])
        return ok({"message": "已取消关注"})
    followers.add(p["user_id"])
    return ok({"message": "关注成功"})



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
