"""Accounts, sessions, subscriptions, devices and referral coupons of the backend stand-in.

Serves AuthApi and AccountApi (src/main/java/app/api). Not the real service: no e-mail is sent and
no payment is taken. It answers unpaid: a subscription is stored state that only the test-only route
(STANDIN_ROUTES, never called by the app) creates; the app's routes only change one that exists.
"""
import base64
import hashlib
import ipaddress
import json
import re
import secrets

from common import ApiError, iso, not_found, paginate

PASSWORD_RULES = (r".{8,}", r"[A-Za-z]", r"[0-9]")  # the app's PasswordRequirementsViewModel rules
COUNTRIES = ("RO", "DE", "FR", "IT", "ES", "GB", "US", "NL", "PL", "HU")
DAY = 86400
PLANS = []  # filled by content.load from catalogue.json
DEFER_OFFER = "cancel_flow_1_month_free"  # ConsumableOffer.CANCEL_FLOW_1_MONTH_FREE
MAX_TRIAL_DAYS = 730
# The cancel flow's survey lists the profile's cancel_reasons (CancelSubscriptionFragment).
CANCEL_REASONS = ["Too expensive", "Not enough titles", "Not using it enough", "Other"]


def hash_password(password, salt):
    return hashlib.pbkdf2_hmac("sha256", password.encode(), bytes.fromhex(salt), 50000).hex()


def authenticate(ctx, auth):
    """auth: 'none' ignores the bearer token, 'optional' checks it when sent, 'required' needs it."""
    header = ctx.headers.get("Authorization") or ""
    if auth == "none" or (auth == "optional" and not header):
        return
    token = header[7:].strip() if header.startswith("Bearer ") else ""
    session = ctx.state["sessions"].get(token)
    if not token:
        raise ApiError(401, "unauthorized", "Missing bearer token")
    if session is None or session["revoked"] or session["user"] not in ctx.state["users"]:
        raise ApiError(401, "unauthorized", "Invalid or revoked access token")
    if ctx.now >= session["created_at"] + session["expires_in"]:
        raise ApiError(401, "unauthorized", "The access token expired")
    ctx.user, ctx.session, ctx.token = ctx.state["users"][session["user"]], session, token


def new_session(ctx, user, ttl=None, refreshable=True):
    access, refresh = secrets.token_hex(32), secrets.token_hex(32) if refreshable else ""
    session = {"user": user["id"], "refresh": refresh, "created_at": round(ctx.now, 3),
               "expires_in": ctx.cfg.token_ttl if ttl is None else ttl, "revoked": False}
    ctx.state["sessions"][access] = session
    if refreshable:
        ctx.state["refresh"][refresh] = access
    return {"access_token": access, "token_type": "Bearer", "expires_in": session["expires_in"],
            "refresh_token": refresh, "created_at": session["created_at"]}


def revoke(ctx, access):
    session = ctx.state["sessions"].get(access)
    if session:
        session["revoked"] = True
        ctx.state["refresh"].pop(session["refresh"], None)


def plan(key):
    return next((p for p in PLANS if key in (p["id"], str(p["id"]), p["product_id"])), None)


def check_password_rules(password, code):
    if not isinstance(password, str) or not all(re.search(r, password) for r in PASSWORD_RULES):
        raise ApiError(422, code, "Password needs 8 characters, a letter and a digit",
                       [("user", "password", "invalid")])


def find_user_by_email(ctx, email):
    return next((u for u in ctx.state["users"].values() if u["email"] == email.lower()), None)


def create_user(ctx, email, password=None, identity=None, notifications=False, referral_code=None):
    referrer = None
    if referral_code:
        referrer = next((u for u in ctx.state["users"].values() if u["referral_code"] == referral_code), None)
        if referrer is None:
            raise ApiError(422, "invalid_referral_code", "Unknown referral code", [("user", "referral_code", "invalid")])
    uid, salt = str(ctx.state.next_id("user")), secrets.token_hex(16)
    user = {"id": uid, "email": email.lower(), "salt": salt, "name": None, "identities": [identity] if identity else [],
            "password": hash_password(password, salt) if password else None, "created_at": ctx.now,
            "has_accepted_notifications": bool(notifications), "license_password": hashlib.sha256(
                secrets.token_bytes(16)).hexdigest(), "referral_code": secrets.token_hex(4).upper(),
            "profile": {"consumed_offers": [], "cancel_reasons": list(CANCEL_REASONS)}, "devices": {}, "consumed_seconds": 0, "is_trial_consumed": False,
            "store": {"id": 1, "name": (ctx.headers.get("X-Store") or "ro")}, "subscription": None}
    ctx.state["users"][uid] = user
    if referrer:
        cid = ctx.state.next_id("coupon")
        ctx.state["coupons"][str(cid)] = {"id": cid, "owner": referrer["id"], "created_at": iso(ctx.now),
                                          "used_at": None, "is_seen": False}
    return user


def subscription(ctx, user):
    """The user's subscription after rolling over every period that has ended (renew or expire)."""
    sub = user.get("subscription")
    while sub and ctx.now >= sub["period_end"]:
        user["consumed_seconds"] = 0
        if sub["cancel_at_period_end"]:
            user["subscription"] = sub = None
            break
        if sub["new_product_id"]:
            sub["plan"], sub["new_product_id"] = plan(sub["new_product_id"])["id"], None
        sub["status"] = "active"
        sub["period_end"] += (365 if plan(sub["plan"])["interval"] == "year" else 30) * DAY
    return sub


def has_premium(ctx, user):
    sub = user and subscription(ctx, user)
    return bool(sub and sub["status"] in ("active", "trialing"))


def subscription_json(ctx, user):
    sub = subscription(ctx, user)
    if not sub:
        return None
    p = plan(sub["plan"])
    return {"id": sub["id"], "status": sub["status"], "price": p["price"], "currency": p["currency"],
            "trial_start": iso(sub["trial_start"]) if sub["trial_start"] else None,
            "trial_end": iso(sub["trial_end"]) if sub["trial_end"] else None,
            "current_period_end": iso(sub["period_end"]), "cancel_at_period_end": sub["cancel_at_period_end"],
            "voucher": sub["voucher"], "subscription_type": "stripe", "interval": p["interval"],
            "kind": p["kind"], "new_product_id": sub["new_product_id"]}


def user_json(ctx, user, credentials=None, is_new_user=False):
    sub = subscription(ctx, user)
    p = plan(sub["plan"]) if sub else {}
    coupons = [c for c in ctx.state["coupons"].values() if c["owner"] == user["id"]]
    return {"id": user["id"], "email": user["email"], "name": user["name"], "credentials": credentials,
            "subscription": subscription_json(ctx, user), "license_password": user["license_password"],
            "has_accepted_notifications": user["has_accepted_notifications"], "is_new_user": is_new_user,
            "has_premium_access": has_premium(ctx, user), "is_trial_consumed": user["is_trial_consumed"],
            "profile": user["profile"], "active_offer": None, "active_basic_offer": None,
            "active_yearly_offer": None, "consumption_hard_limit": p.get("consumption_hard_limit"),
            "consumption_soft_limit": p.get("consumption_soft_limit"), "referral_code": user["referral_code"],
            "unseen_coupons_count": sum(1 for c in coupons if not c["is_seen"]),
            "has_active_coupons": any(c["used_at"] is None for c in coupons),
            "consumption_resets_at": iso(sub["period_end"]) if sub else None, "store": user["store"],
            "consumed_seconds": user["consumed_seconds"]}


def require_subscription(ctx):
    sub = subscription(ctx, ctx.user)
    if not sub:
        raise ApiError(422, "no_active_subscription", "There is no active subscription")
    return sub


# --- AuthApi -------------------------------------------------------------------------------------

def sign_in(ctx):
    email, password = ctx.field(ctx.body, "email"), ctx.field(ctx.body, "password")
    user = find_user_by_email(ctx, email)
    if not user or not user["password"] or hash_password(password, user["salt"]) != user["password"]:
        raise ApiError(401, "invalid_credentials", "Invalid e-mail or password")
    return {"id": user["id"], "email": user["email"], "license_password": user["license_password"],
            "credentials": new_session(ctx, user)}


def sign_up(ctx):
    body = ctx.body.get("user") or {}
    email, password = ctx.field(body, "email").strip(), ctx.field(body, "password")
    if not re.match(r"^[^@\s]+@[^@\s]+\.[^@\s]+$", email):
        raise ApiError(422, "invalid_email", "Email is invalid", [("user", "email", "invalid")])
    if find_user_by_email(ctx, email):
        raise ApiError(422, "email_taken", "Email has already been taken", [("user", "email", "taken")])
    check_password_rules(password, "invalid_password")
    user = create_user(ctx, email, password, notifications=body.get("has_accepted_notifications"),
                       referral_code=ctx.field(body, "referral_code", required=False))
    return 201, {"id": user["id"], "email": user["email"], "license_password": user["license_password"],
                 "credentials": new_session(ctx, user)}, {}


def refresh_token(ctx):
    if ctx.body.get("grant_type", "refresh_token") != "refresh_token":
        raise ApiError(400, "unsupported_grant_type", "Only grant_type refresh_token is supported")
    access = ctx.state["refresh"].get(ctx.field(ctx.body, "refresh_token"))
    session = ctx.state["sessions"].get(access)
    if not session or session["revoked"] or session["user"] not in ctx.state["users"]:
        # OAuth 2 (RFC 6749, 5.2) answers a bad grant with 400, not 401.
        raise ApiError(400, "invalid_grant", "The refresh token is invalid or was revoked")
    revoke(ctx, access)
    return new_session(ctx, ctx.state["users"][session["user"]])


def forgot_password(ctx):
    user = find_user_by_email(ctx, ctx.field(ctx.body, "email"))
    if not user:
        raise ApiError(422, "email_not_found", "No account uses this e-mail", [("user", "email", "not_found")])
    user["password_reset_requested_at"] = iso(ctx.now)  # the real service would send an e-mail here
    return 204, None, {}


def logout(ctx):
    revoke(ctx, ctx.token)
    return 204, None, {}


def social_identity(platform, token):
    """A stable identity for a platform token: the JWT 'sub'/'email' claims when the token is a JWT
    (as Google ID tokens are), otherwise a digest of the token itself."""
    claims = {}
    parts = token.split(".")
    if len(parts) == 3:
        try:
            claims = json.loads(base64.urlsafe_b64decode(parts[1] + "=" * (-len(parts[1]) % 4)))
        except ValueError:
            claims = {}
    subject = str(claims.get("sub") or hashlib.sha256(token.encode()).hexdigest()[:24])
    email = claims.get("email") or "%s-%s@users.listenapp.invalid" % (platform, subject[:12])
    return platform + ":" + subject, str(email).lower()


def sign_in_with_platform(ctx, platform):
    if platform not in ("google", "facebook"):
        raise ApiError(422, "unsupported_platform", "Unsupported sign-in platform %s" % platform)
    token = ctx.q("token")
    if not token:
        raise ApiError(422, "invalid_token", "token can't be blank", [("session", "token", "blank")])
    mode = (ctx.q("mode") or "").lower()
    identity, email = social_identity(platform, token)
    user = next((u for u in ctx.state["users"].values() if identity in u["identities"]), None)
    by_email = find_user_by_email(ctx, email)
    if mode == "register":
        if user or by_email:
            raise ApiError(422, "account_taken", "An account already exists for this sign-in")
    elif mode == "login" and not user and not by_email:
        raise ApiError(422, "no_account", "No account matches this sign-in")
    is_new = False
    if not user and by_email:
        user = by_email
        user["identities"].append(identity)
    elif not user:
        user, is_new = create_user(ctx, email, identity=identity), True
    user["last_sign_in_technology"] = ctx.q("technology")
    return user_json(ctx, user, new_session(ctx, user), is_new)


# --- AccountApi ----------------------------------------------------------------------------------

PROFILE_KEYS = ("favourite_categories", "favourite_category_ids", "favourite_subcategory_ids", "favourite_lists",
                "target_minutes_per_day", "cancel_reason", "cancel_reason_details", "cancel_reasons")


def create_profile(ctx):
    profile = ctx.body.get("profile")
    if not isinstance(profile, dict):
        raise ApiError(422, "invalid", "profile can't be blank", [("profile", "profile", "blank")])
    for key in PROFILE_KEYS:
        if key in profile:
            ctx.user["profile"][key] = profile[key]
    return 204, None, {}


def current_profile(ctx):
    return user_json(ctx, ctx.user)


def fetch_user(ctx, user_id):
    """Only the signed-in user's own account is found by its id."""
    if str(ctx.user["id"]) != user_id:
        raise not_found("User")
    return user_json(ctx, ctx.user)


def update_user(ctx):
    body = ctx.body.get("user") or {}
    name = ctx.field(body, "name", required=False)
    if name is not None:
        if not name.strip() or len(name) > 100:
            raise ApiError(422, "invalid_name", "Name is invalid", [("user", "name", "invalid")])
        ctx.user["name"] = name.strip()
    flag = ctx.field(body, "has_accepted_notifications", bool, required=False)
    if flag is not None:
        ctx.user["has_accepted_notifications"] = flag
    return user_json(ctx, ctx.user)


def delete_account(ctx):
    uid = ctx.user["id"]
    del ctx.state["users"][uid]
    for access, session in ctx.state["sessions"].items():
        if session["user"] == uid:
            revoke(ctx, access)
    for key in ("coupons", "bookmarks", "ebook_bookmarks", "highlights", "ratings", "licenses"):
        table = ctx.state[key]
        for rid in [k for k, v in table.items() if uid in (v.get("owner"), v.get("user"))]:
            del table[rid]
    for key in ("favorites", "finished", "visits"):
        ctx.state[key].pop(uid, None)
    return 204, None, {}


def register_device(ctx):
    device = ctx.body.get("device") or {}
    ctx.user["devices"][ctx.field(device, "id")] = ctx.field(device, "token")
    return 204, None, {}


def delete_device(ctx, device_id):
    if ctx.user["devices"].pop(device_id, None) is None:
        raise not_found("Device")
    return 204, None, {}


def ip_info(ctx):
    """Deterministic country: private, loopback and other non-public addresses give RO; a public
    address gives COUNTRIES[int(address) % 10]."""
    try:
        address = ipaddress.ip_address((ctx.q("ip") or "").strip())
    except ValueError:
        raise ApiError(422, "invalid_ip", "ip is not an IP address", [("ip_info", "ip", "invalid")])
    if not address.is_global:
        return {"country": "RO"}
    return {"country": COUNTRIES[int(address) % len(COUNTRIES)]}


def change_password(ctx):
    old, new = ctx.body.get("current_password"), ctx.body.get("password")
    user = ctx.user
    if not isinstance(old, str) or not user["password"] or hash_password(old, user["salt"]) != user["password"]:
        raise ApiError(422, "invalid_old_password", "The current password is wrong",
                       [("user", "current_password", "invalid")])
    check_password_rules(new, "invalid_new_password")
    if new != ctx.body.get("password_confirmation"):
        raise ApiError(422, "password_confirmation_mismatch", "The passwords do not match",
                       [("user", "password_confirmation", "invalid")])
    if new == old:
        raise ApiError(422, "invalid_new_password", "The new password must differ from the current one",
                       [("user", "password", "invalid")])
    user["password"] = hash_password(new, user["salt"])
    for access, session in ctx.state["sessions"].items():
        if session["user"] == user["id"] and access != ctx.token:
            revoke(ctx, access)
    return 204, None, {}


def plans(ctx):
    return [{k: p[k] for k in ("id", "price", "currency", "interval", "trial_period_days")} for p in PLANS]


def reactivate_subscription(ctx):
    sub = require_subscription(ctx)
    if not sub["cancel_at_period_end"]:
        raise ApiError(422, "subscription_not_canceled", "The subscription is not canceled")
    sub["cancel_at_period_end"] = False
    return 204, None, {}


def current_subscription(ctx):
    require_subscription(ctx)
    return subscription_json(ctx, ctx.user)


def user_list(ctx):
    """The users the account may see: only its own."""
    return {"users": [user_json(ctx, ctx.user)]}


def cancel_subscription(ctx):
    require_subscription(ctx)["cancel_at_period_end"] = True
    return subscription_json(ctx, ctx.user)


def defer_subscription(ctx):
    sub = require_subscription(ctx)
    offers = ctx.user["profile"]["consumed_offers"]
    if DEFER_OFFER in offers:
        raise ApiError(422, "offer_already_consumed", "The free month was already used")
    offers.append(DEFER_OFFER)
    sub["period_end"] += 30 * DAY
    sub["cancel_at_period_end"] = False
    return 204, None, {}


def update_subscription(ctx, sub_id):
    sub = subscription(ctx, ctx.user)
    if not sub or str(sub["id"]) != sub_id:
        raise not_found("Subscription")
    product = ctx.field(ctx.body.get("subscription"), "new_product_id")
    target = plan(product)
    if not target:
        raise ApiError(422, "invalid_product", "Unknown product %s" % product,
                       [("subscription", "new_product_id", "invalid")])
    sub["new_product_id"] = None if target["id"] == sub["plan"] else target["product_id"]
    return 204, None, {}


def temporary_token(ctx):
    """A short-lived session for the website, which the app hands on (AuthenticatedUrlLauncher) as
    the answer's refresh_token: that field carries the temporary token."""
    session = new_session(ctx, ctx.user, ttl=300, refreshable=False)
    return dict(session, refresh_token=session["access_token"])


def coupon_json(c):
    return {"id": c["id"], "used_at": c["used_at"], "created_at": c["created_at"], "is_seen": c["is_seen"]}


def referral_coupons(ctx):
    status = (ctx.q("filter[status]") or "").lower()  # Retrofit sends the enum name (AVAILABLE/USED)
    if status not in ("", "available", "used"):
        raise ApiError(422, "invalid_parameter", "filter[status] is invalid", [("filter", "status", "invalid")])
    rows = sorted((c for c in ctx.state["coupons"].values() if c["owner"] == ctx.user["id"] and (
        not status or (c["used_at"] is None) == (status == "available"))), key=lambda c: -c["id"])
    page, headers = paginate(ctx, rows)
    return 200, [coupon_json(c) for c in page], headers


def own_coupon(ctx, cid):
    coupon = ctx.state["coupons"].get(cid)
    if not coupon or coupon["owner"] != ctx.user["id"]:
        raise not_found("Coupon")
    if coupon["used_at"]:
        raise ApiError(422, "coupon_already_used", "The coupon was already used")
    return coupon


def apply_coupon(ctx, cid):
    coupon, sub = own_coupon(ctx, cid), require_subscription(ctx)
    if sub["status"] == "trialing":
        if sub["trial_end"] + 30 * DAY - sub["trial_start"] > MAX_TRIAL_DAYS * DAY:
            raise ApiError(422, "stripe_invalid_request",
                           "The maximum number of trial period days is %d" % MAX_TRIAL_DAYS)
        sub["trial_end"] += 30 * DAY
    sub["period_end"] += 30 * DAY
    sub["voucher"] = {"start": iso(ctx.now), "end": iso(ctx.now + 30 * DAY), "name": "Referral coupon",
                      "amount_off": None, "duration": "once", "duration_in_months": 1, "percent_off": 100.0}
    coupon["used_at"] = iso(ctx.now)
    return 204, None, {}


def mark_coupon_used(ctx, cid):
    own_coupon(ctx, cid)["used_at"] = iso(ctx.now)
    return 204, None, {}


def mark_coupons_seen(ctx):
    for c in ctx.state["coupons"].values():
        if c["owner"] == ctx.user["id"]:
            c["is_seen"] = True
    return 204, None, {}


# --- test-only: a route of this stand-in that the app never calls -------------------------------

def set_subscription(ctx, key):
    """A test's own call (PUT/DELETE /standin/users/{id or e-mail}/subscription, plain HTTP only) sets
    or clears the user's subscription: body {plan, status, period_end (epoch seconds),
    cancel_at_period_end, consumed_seconds (the cycle's listening so far)}, by default an active
    period of plan 1, nothing listened. Nothing else creates one."""
    user = ctx.state["users"].get(key) or find_user_by_email(ctx, key)
    if not user:
        raise not_found("User")
    if ctx.method == "DELETE":
        user["subscription"] = None
        return 204, None, {}
    p = plan(str(ctx.body.get("plan", PLANS[0]["id"])))
    status = ctx.body.get("status", "active")
    if not p or status not in ("active", "trialing", "overdue"):
        raise ApiError(422, "invalid", "plan or status is invalid", [("subscription", "plan", "invalid")])
    trialing = status == "trialing"
    days = p["trial_period_days"] if trialing else 365 if p["interval"] == "year" else 30
    end = ctx.body.get("period_end") or ctx.now + days * DAY
    user["is_trial_consumed"] = user["is_trial_consumed"] or trialing
    user["consumed_seconds"] = ctx.field(ctx.body, "consumed_seconds", int, required=False) or 0
    user["subscription"] = {"id": ctx.state.next_id("subscription"), "plan": p["id"], "status": status,
                            "trial_start": ctx.now if trialing else None, "trial_end": end if trialing else None,
                            "period_end": end, "cancel_at_period_end": bool(ctx.body.get("cancel_at_period_end")),
                            "new_product_id": None, "voucher": None}
    return user_json(ctx, user)


STANDIN_ROUTES = [
    ("PUT", r"users/([^/]+)/subscription", set_subscription, "none"),
    ("DELETE", r"users/([^/]+)/subscription", set_subscription, "none"),
]

ROUTES = [
    ("POST", r"v2/sessions", sign_in, "none"),
    ("POST", r"v1/client/sessions/token", refresh_token, "none"),
    ("POST", r"v2/users", sign_up, "none"),
    ("POST", r"v1/client/passwords", forgot_password, "none"),
    ("DELETE", r"v1/client/sessions", logout, "required"),
    ("POST", r"v2/sessions/([a-z]+)", sign_in_with_platform, "none"),
    ("POST", r"v2/profiles", create_profile, "required"),
    ("GET", r"v2/sessions", current_profile, "required"),
    ("GET", r"v2/users/([^/]+)", fetch_user, "required"),
    ("GET", r"v2/users", user_list, "required"),
    ("PUT", r"v2/users", update_user, "required"),
    ("DELETE", r"v1/client/users", delete_account, "required"),
    ("DELETE", r"v1/client/devices/([^/]+)", delete_device, "required"),
    ("GET", r"v1/client/ip_info", ip_info, "none"),
    ("POST", r"v1/client/passwords/change", change_password, "required"),
    ("GET", r"v1/client/plans", plans, "none"),
    ("POST", r"v1/client/stripe/reactivate_subscription", reactivate_subscription, "required"),
    ("GET", r"v1/client/subscription", current_subscription, "required"),
    ("POST", r"v1/client/stripe/cancel_subscription", cancel_subscription, "required"),
    ("POST", r"v1/client/devices", register_device, "required"),
    ("GET", r"v1/client/sessions/temporary_token", temporary_token, "required"),
    ("POST", r"v1/client/subscriptions/defer", defer_subscription, "required"),
    ("PUT", r"v1/client/subscriptions/(\d+)", update_subscription, "required"),
    ("GET", r"v1/client/referral_coupons", referral_coupons, "required"),
    ("POST", r"v1/client/referral_coupons/mark_as_seen", mark_coupons_seen, "required"),
    ("POST", r"v1/client/referral_coupons/(\d+)/apply", apply_coupon, "required"),
    ("POST", r"v1/client/referral_coupons/(\d+)/mark_as_used", mark_coupon_used, "required"),
]
