"""Welrezo's API as the app's Welrezo client stand-in (stubs/android/com/welrezo) calls it; NOT the real
service. Interactions (what a user did with a title) are kept per database and user; one made under a
recommendation (`recommId`, a list's Welrezo-ID) is also fed back to that list."""
from common import ApiError, iso
from content import CAT, record_welrezo


def interactions(ctx, database, user_id=None):
    return ctx.state["interactions"].setdefault(database, {}).setdefault(user_id, []) if user_id else \
        ctx.state["interactions"].setdefault(database, {})


def add_interaction(ctx, database):
    user_id, item_id = ctx.field(ctx.body, "userId"), ctx.field(ctx.body, "itemId")
    kind, recomm_id = ctx.field(ctx.body, "interaction"), ctx.field(ctx.body, "recommId", required=False)
    if not user_id.strip() or not kind.strip():
        raise ApiError(400, "invalid", "userId and interaction must not be blank")
    if item_id not in CAT["items"]:
        raise ApiError(404, "not_found", "Item %s not found" % item_id)
    interactions(ctx, database, user_id).append(
        {"itemId": item_id, "interaction": kind, "recommId": recomm_id, "timestamp": iso(ctx.now)})
    record_welrezo(ctx, recomm_id, item_id, kind)
    return "ok"


def list_user_interactions(ctx, database, user_id):
    return interactions(ctx, database).get(user_id, [])


S = r"([^/]+)"
ROUTES = [
    ("POST", S + r"/interactions/", add_interaction, "none"),
    ("GET", S + r"/users/" + S + r"/interactions/", list_user_interactions, "none"),
]
