#!/usr/bin/env python3
"""Stand-in for RevenueCat's server (https://api.revenuecat.com/v1/); NOT the real service.

It answers UNPAID: every customer has no entitlements and no subscriptions, the offerings are the
app's plans (OFFERINGS: the unlimited monthly and yearly base plans, and the basic monthly one, whose
products the Play Store's stand-in sells), and every receipt is refused (no purchase goes through) but
a paid customer's. Only a test's own call changes that: `PUT /standin/subscribers/{app_user_id}` with a JSON body
`{"entitlement": "...", "product": "...", "plan": "...", "management_url": "..."}` gives that one
customer an active entitlement and subscription until 2099; `DELETE` on the same path takes it away.

The app's RevenueCat SDK reaches it through RevenueCat's own setting `Purchases.proxyURL`
(set before `Purchases.configure`):

    python3 server.py --port 0 [--verbose]

The first line on stdout is `listening 127.0.0.1:PORT`; set `Purchases.proxyURL` to
`http://127.0.0.1:PORT/`. Python 3 standard library only.
"""
import argparse
import json
import re
import sys
import threading
from datetime import datetime, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import unquote, urlsplit

FOREVER = "2099-01-01T00:00:00Z"
PAID = {}  # app_user_id -> {"entitlement", "product", "plan", "management_url"}, set by tests only
LOCK = threading.Lock()


def now():
    return datetime.now(timezone.utc).strftime("%Y-%m-%dT%H:%M:%SZ")


def customer(app_user_id):
    """RevenueCat's customer info for app_user_id: empty unless a test made it paid."""
    with LOCK:
        paid = PAID.get(app_user_id)
    entitlements, subscriptions, management_url = {}, {}, None
    if paid:
        product, plan = paid["product"], paid.get("plan")
        entitlements[paid["entitlement"]] = {
            "expires_date": FOREVER, "product_identifier": product, "product_plan_identifier": plan,
            "purchase_date": "2026-01-01T00:00:00Z",
        }
        subscriptions[product] = {
            "billing_issues_detected_at": None, "expires_date": FOREVER, "is_sandbox": True,
            "original_purchase_date": "2026-01-01T00:00:00Z", "period_type": "normal",
            "product_plan_identifier": plan, "purchase_date": "2026-01-01T00:00:00Z",
            "store": "play_store", "unsubscribe_detected_at": None, "ownership_type": "PURCHASED",
        }
        management_url = paid.get("management_url")
    return {
        "request_date": now(),
        "subscriber": {
            "original_app_user_id": app_user_id, "original_application_version": None,
            "original_purchase_date": None, "first_seen": "2026-01-01T00:00:00Z",
            "management_url": management_url, "entitlements": entitlements,
            "subscriptions": subscriptions, "non_subscriptions": {}, "other_purchases": {},
        },
    }


def get_customer(h, user):
    return 200, customer(user)


def package(identifier, product, plan):
    return {"identifier": identifier, "platform_product_identifier": product,
            "platform_product_plan_identifier": plan}


# The offerings the paywall reads (GoalUiState): the current one's monthly and annual packages and
# the basic plan's offering. Their products and prices are the Play Store stand-in's.
OFFERINGS = {
    "current_offering_id": "default",
    "offerings": [
        {"identifier": "default", "description": "Voxa Unlimited", "metadata": None, "packages": [
            package("$rc_monthly", "voxa_subscription_unified", "voxa-subscription-monthly"),
            package("$rc_annual", "voxa_subscription_unified", "voxa-subscription-yearly")]},
        {"identifier": "basic_subscription_offering", "description": "Voxa Basic", "metadata": None,
         "packages": [package("$rc_monthly", "voxa_subscription_basic", "voxa-subscription-basic-monthly")]},
    ],
}


def get_offerings(h, user):
    return 200, OFFERINGS


def get_mapping(h):
    return 200, {"product_entitlement_mapping": {}}


def post_receipt(h):
    user = h.json().get("app_user_id")
    with LOCK:
        paid = user in PAID
    if paid:
        return 200, customer(user)
    return 400, {"code": 7102, "message": "Stand-in: no purchase goes through."}


def log_in(h):
    body = h.json()
    return 200, customer(body.get("new_app_user_id") or body.get("app_user_id") or "")


def accept(h, *_):
    return 200, {}


def set_paid(h, user):
    body = h.json()
    with LOCK:
        PAID[user] = {"entitlement": body.get("entitlement", "premium"), "product": body["product"],
                      "plan": body.get("plan"), "management_url": body.get("management_url")}
    return 200, customer(user)


def set_unpaid(h, user):
    with LOCK:
        PAID.pop(user, None)
    return 200, customer(user)


ROUTES = [(m, re.compile("^" + p + "$"), f) for m, p, f in [
    ("GET", r"/v1/subscribers/([^/]+)", get_customer),
    ("GET", r"/v1/subscribers/([^/]+)/offerings", get_offerings),
    ("GET", r"/v1/product_entitlement_mapping", get_mapping),
    ("POST", r"/v1/receipts", post_receipt),
    ("POST", r"/v1/subscribers/identify", log_in),
    ("POST", r"/v1/subscribers/([^/]+)/attributes", accept),
    ("POST", r"/v1/diagnostics", accept),
    ("POST", r"/v1/events", accept),
    ("PUT", r"/standin/subscribers/([^/]+)", set_paid),
    ("DELETE", r"/standin/subscribers/([^/]+)", set_unpaid),
]]


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def log_message(self, fmt, *args):
        if self.server.verbose:
            sys.stderr.write("revenuecat stand-in: %s\n" % (fmt % args))

    def json(self):
        raw = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        return json.loads(raw or b"{}")

    def dispatch(self, method):
        path = urlsplit(self.path).path
        for m, pattern, handler in ROUTES:
            match = pattern.match(path)
            if m == method and match:
                status, body = handler(self, *[unquote(g) for g in match.groups()])
                break
        else:
            status, body = 404, {"code": 7259, "message": "Stand-in: no such route."}
        data = json.dumps(body).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        self.dispatch("GET")

    def do_POST(self):
        self.dispatch("POST")

    def do_PUT(self):
        self.dispatch("PUT")

    def do_DELETE(self):
        self.dispatch("DELETE")


def main():
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("--port", type=int, default=0)
    parser.add_argument("--verbose", action="store_true")
    args = parser.parse_args()
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    server.daemon_threads = True
    server.verbose = args.verbose
    print("listening 127.0.0.1:%d" % server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
