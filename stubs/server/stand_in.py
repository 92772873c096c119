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
        # seed "orders": user_id -> [order]. An order: order_id, order_sn, add_time, status ("unpaid", "paid",
        # "shipped", "received", "cancelled"), pay_id, pay_name, consignee, mobile, address, shipping_fee, message,
        # shipping_name and invoice_no (once shipped), shipping_log ([{time, context}], newest first) and
        # goods ([{rec_id, goods_id, number, price, commented}]). "refunds": user_id -> [after-sale request]:
        # back_id, back_sn, order_id, type_id, status ("waiting", "approved", "refunded", "cancelled"),
        # add_time, reason, amount, note, goods ([{rec_id, number}]), shipping_name and invoice_no of the return.
        self.orders.update(copy.deepcopy(self.seed.get("orders", {})))
        self.refunds, self.reviews = copy.deepcopy(self.seed.get("refunds", {})), {}   # reviews: user_id -> [review]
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
    return sum(float(g["price"]) * g["number"] for g in o["goods"]) + float(o["shipping_fee"])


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
                message=o.get("message", ""), order_type_name="普通订单", payment=pay,
                formated_goods_amount=money(goods), formated_shipping_fee=money(o["shipping_fee"]),
                formated_bonus=money(0), formated_integral_money=money(0), formated_total_fee=card["format_total_fee"],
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
    return order_step(shop, p, ("unpaid",), "cancelled", "只能取消未付款的订单", "订单已取消")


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
