"""Content routes of the backend stand-in (ContentAPI), over catalogue.json and the user's state.

Not the real service: recommendation lists are derived from the catalogue (shared authors, categories,
tags, visits), media files are generated, ebook licences and DRM tokens are not real DRM.
"""
import base64
import functools
import hashlib
import hmac
import io
import json
import math
import secrets
import struct
import wave
import zipfile
import zlib

import accounts
from common import BASE_URL, ApiError, iso, not_found, paginate

CAT = {}
IMAGE_SIZES = (160, 320, 560, 1120)
SECTION_PATHS = ("authors", "narrators", "publishers", "book_stores", "subcategories", "content_sections",
                 "collections", "tags", "serials")  # SectionType.apiPath
TYPE_OF_PATH = {"audiobooks": "Audiobook", "ebooks": "Ebook", "serials": "Serial"}  # ContentItemType


def load(path):
    with open(path) as f:
        data = json.load(f)
    for key in ("categories", "subcategories", "tags", "authors", "narrators", "publishers", "book_stores",
                "collections", "content_sections", "items"):
        CAT[key] = {str(e["id"]): e for e in data[key]}
    CAT["chapters"] = {}
    for item in data["items"]:
        for position, chapter in enumerate(item.get("chapters", []), 1):
            chapter["position"] = position
            CAT["chapters"][str(chapter["id"])] = (item, chapter)
    CAT["recommendation_sections"] = data["recommendation_sections"]
    accounts.PLANS[:] = data["plans"]


def find(table, key, by_slug=False):
    entry = next((e for e in CAT[table].values() if e["slug"] == key), None) if by_slug else CAT[table].get(key)
    if entry is None:
        raise not_found(table.rstrip("s").replace("_", " ").capitalize())
    return entry


def episodes(serial_id):
    return sorted((i for i in CAT["items"].values() if i.get("serial") == serial_id), key=lambda i: i["position"])


def listed_items():
    """Items that lists show on their own: everything but serial episodes."""
    return [i for i in CAT["items"].values() if not i.get("serial")]


def length(item):
    if item["type"] == "Ebook":
        return item["pages_count"]
    if item["type"] == "Serial":
        return sum(length(e) for e in episodes(item["id"]))
    return sum(c["duration"] for c in item.get("chapters", []))


# --- JSON of the models in data/models -----------------------------------------------------------

def image(kind, key, keys=None):
    wanted = [k for k in (keys or []) if k in ["default_%dx%d" % (s, s) for s in IMAGE_SIZES]]
    result = {"host": BASE_URL + "/media/images/"}
    for size in IMAGE_SIZES:
        name = "default_%dx%d" % (size, size)
        if not wanted or name in wanted:
            result[name] = "%s-%s-%d.png" % (kind, key, size)
    return result


def ref(table, key, *fields):
    entry = CAT[table][str(key)]
    return {f: entry[f] for f in ("id", "slug", "name") + fields}


def category_json(c):
    # "page" is what the app sends back as the content sections' filter (CategoryPageViewModel).
    return {"id": c["id"], "slug": c["slug"], "name": c["name"], "page": c["slug"]}


def chapter_json(item, chapter):
    return {"id": chapter["id"], "title": chapter["title"], "position": chapter["position"], "resource_id": item["id"],
            "duration": chapter["duration"], "url": "%s/media/audio/%s.mpd" % (BASE_URL, chapter["id"])}


def approved_ratings(ctx, item_id):
    return [r for r in ctx.state["ratings"].values() if r["item"] == item_id and r["status"] == "approved"]


def rating_json(r):
    return {k: r[k] for k in ("id", "score", "comment", "name", "created_at", "status")}


def item_json(ctx, item, detail=False, image_keys=None):
    kind = item["type"]
    ratings = approved_ratings(ctx, item["id"])
    result = {"id": item["id"], "title": item["title"], "name": "", "slug": item["slug"],
              "description": item["description"], "type": kind, "published_at": item["published_at"],
              "image": image("item", item["id"], image_keys), "color": item["color"],
              "page": "%s/%s/%s" % (BASE_URL, kind.lower() + "s", item["slug"]), "qscore": item["qscore"],
              "language": item["language"], "authors": [ref("authors", a, "nationality") for a in item["authors"]],
              "tags": [ref("tags", t) for t in item["tags"]],
              "subcategories": [ref("subcategories", s) for s in item["subcategories"]],
              "categories": [category_json(CAT["categories"][str(c)]) for c in item["categories"]],
              "narrator": ref("narrators", item["narrator"], "celebrity") if item.get("narrator") else None,
              "collection": ref("collections", item["collection"]) if item.get("collection") else None,
              "publisher": ref("publishers", item["publisher"], "sale_threshold") if item.get("publisher") else None,
              "book_store": ref("book_stores", item["book_store"]) if item.get("book_store") else None,
              "is_free": bool(item.get("is_free")), "is_exclusive": bool(item.get("is_exclusive")),
              "duration": length(item) if kind != "Ebook" else None,
              "pages_count": item.get("pages_count"), "position": item.get("position"),
              "ratings_count": len(ratings),
              "ratings_avg": round(sum(r["score"] for r in ratings) / len(ratings), 2) if ratings else None}
    if kind == "Audiobook":
        result["sample"] = "%s/media/samples/%s.wav" % (BASE_URL, item["id"])
    elif kind == "Ebook":
        result["sample"] = "%s/media/ebooks/%s-sample.%s" % (BASE_URL, item["id"], item["format"])
    else:
        result["resources_count"] = len(episodes(item["id"]))
    if item.get("serial"):
        serial = CAT["items"][item["serial"]]
        result["serial"] = {"id": serial["id"], "title": serial["title"], "slug": serial["slug"], "type": "Serial",
                            "description": serial["description"], "image": image("item", serial["id"], image_keys)}
    if detail and item.get("chapters"):
        result["chapters"] = [chapter_json(item, c) for c in item["chapters"]]
        if item.get("serial"):
            result["serial_chapters"] = [chapter_json(e, c) for e in episodes(item["serial"]) for c in e["chapters"]]
    if ctx.user:
        uid = ctx.user["id"]
        visits = ctx.state["visits"].get(uid, {}).get(item["id"], [])
        finished = ctx.state["finished"].get(uid, {}).get(item["id"])
        own = next((r for r in ctx.state["ratings"].values() if r["item"] == item["id"] and r["user"] == uid), None)
        result.update({"is_favorite": item["id"] in ctx.state["favorites"].get(uid, {}),
                       "last_visit": visit_json(visits[-1]) if visits else None,
                       "consumed": consumed(ctx, item), "finished_at": iso(finished) if finished else None,
                       "rating": rating_json(own) if own else None,
                       "consumed_seconds": ctx.user["consumed_seconds"]})
    return result


def person_json(kind, p, image_keys=None):
    return {"id": str(p["id"]), "type": kind, "name": p["name"], "title": p["name"], "slug": p["slug"],
            "description": p.get("nationality") or "", "image": image(kind.lower(), p["id"], image_keys)}


def section_json(entry, title=None, description=None, content_type=None):
    return {"id": int(entry["id"]), "slug": entry["slug"], "title": title, "name": entry.get("name") or title,
            "description": description, "content_type": content_type, "welrezo_scenario": None}


def visit_json(v):
    return {k: v.get(k) for k in ("id", "started_at", "remained_at", "resource_id", "chapter_id", "progress_json",
                                  "welrezo_id")}


def consumed(ctx, item):
    """Furthest position reached: seconds for audio (chapter offset + remained_at), pages for ebooks."""
    if item["type"] == "Serial":
        parts = [consumed(ctx, e) for e in episodes(item["id"])]
        return sum(p or 0 for p in parts) if any(p is not None for p in parts) else None
    visits = ctx.state["visits"].get(ctx.user["id"], {}).get(item["id"], [])
    if not visits:
        return None
    if item["type"] == "Ebook":
        return min(length(item), max(v["remained_at"] for v in visits))
    offsets, total = {}, 0
    for chapter in item["chapters"]:
        offsets[chapter["id"]] = total
        total += chapter["duration"]
    return min(total, max(offsets.get(v["chapter_id"], 0) + v["remained_at"] for v in visits))


def render_list(ctx, items, default_key, default_desc=True, extra=None, image_keys=None):
    """Renders, sorts by order[field] (or the default) and paginates; returns (status, body, headers)."""
    rows = [(item_json(ctx, i, image_keys=image_keys), (extra or {}).get(i["id"], {})) for i in items]
    for key, desc in reversed(ctx.order() or ([(default_key, default_desc)] if default_key else [])):
        present = [r for r in rows if r[1].get(key, r[0].get(key)) is not None]
        missing = [r for r in rows if r[1].get(key, r[0].get(key)) is None]
        rows = sorted(present, key=lambda r: r[1].get(key, r[0].get(key)), reverse=desc) + missing
    page, headers = paginate(ctx, [r[0] for r in rows])
    return 200, page, headers


def require_access(ctx, item):
    if not item.get("is_free") and not accounts.has_premium(ctx, ctx.user):
        raise ApiError(403, "no_active_subscription", "This title needs an active subscription")


def user_table(ctx, key):
    return ctx.state[key].setdefault(ctx.user["id"], {})


def item_or_404(item_id, types=None):
    item = CAT["items"].get(item_id)
    if not item or (types and item["type"] not in types):
        raise not_found("Content item")
    return item


def record_welrezo(ctx, welrezo_id, item_id, action):
    entry = ctx.state["welrezo"].get(welrezo_id or "")
    if entry is not None:
        entry.setdefault("feedback", []).append([action, item_id, int(ctx.now)])


# --- catalogue ---------------------------------------------------------------------------------

def get_item(ctx, path, item_id):
    by_slug = ctx.qbool("slug")
    if by_slug:
        item = next((i for i in CAT["items"].values() if i["slug"] == item_id), None)
    else:
        item = CAT["items"].get(item_id)
    if not item or item["type"] != TYPE_OF_PATH[path]:
        raise not_found("Content item")
    return item_json(ctx, item, detail=True)


def get_resource(ctx, item_id):
    return item_json(ctx, item_or_404(item_id), detail=True)


def get_categories(ctx):
    return [category_json(c) for c in CAT["categories"].values()]


def get_category(ctx, key):
    return category_json(find("categories", key, ctx.qbool("slug")))


def section_entity(path, key, by_slug):
    if path == "serials":
        serial = next((i for i in CAT["items"].values() if i["type"] == "Serial" and
                       (i["slug"] if by_slug else i["id"]) == key), None)
        if not serial:
            raise not_found("Serial")
        return serial
    return find(path, key, by_slug)


def get_section(ctx, path, key):
    entry = section_entity(path, key, ctx.qbool("slug"))
    if path == "serials":
        return section_json(entry, entry["title"], entry["description"])
    if path == "content_sections":
        return section_json(entry, entry["title"], entry.get("description"), entry.get("content_type"))
    return section_json(entry, None, entry.get("nationality"))


def section_items(ctx, path, key):
    entry = section_entity(path, key, ctx.qbool("slug"))
    field = {"authors": "authors", "narrators": "narrator", "publishers": "publisher", "book_stores": "book_store",
             "subcategories": "subcategories", "collections": "collection", "tags": "tags"}.get(path)
    if path == "serials":
        return render_list(ctx, episodes(entry["id"]), "position", False)
    if path == "content_sections":
        return render_list(ctx, [CAT["items"][i] for i in entry.get("items", [])], "qscore")
    wanted = str(entry["id"])
    items = [i for i in listed_items() if wanted in [str(v) for v in (
        i.get(field) if isinstance(i.get(field), list) else [i.get(field)])]]
    return render_list(ctx, items, "qscore")


def content_sections(ctx):
    """Home sections for filter recommendation/audiobooks/ebooks, or a category's subcategory sections."""
    keys, wanted = ctx.qlist("image_keys"), ctx.q("filter") or "recommendation"
    types = {"audiobooks": ("Audiobook", "Serial"), "ebooks": ("Ebook",)}.get(wanted)
    sections, subcategories = [], list(CAT["subcategories"].values())
    if wanted in ("recommendation", "audiobooks", "ebooks"):
        for s in CAT["content_sections"].values():
            body = section_json(s, s["title"], s.get("description"), s.get("content_type"))
            if s.get("content_type") == "category":
                body["items"] = [category_json(c) for c in CAT["categories"].values()]
            else:
                body["items"] = [item_json(ctx, CAT["items"][i], image_keys=keys) for i in s["items"]
                                 if not types or CAT["items"][i]["type"] in types]
            sections.append(body)
    else:
        category = find("categories", wanted, not wanted.isdigit())
        subcategories = [s for s in subcategories if s["category"] == category["id"]]
    if wanted != "recommendation":
        for sub in subcategories:
            items = [i for i in listed_items() if sub["id"] in i["subcategories"] and (not types or i["type"] in types)]
            body = section_json(sub, sub["name"], None, "subcategory")
            body["items"] = [item_json(ctx, i, image_keys=keys) for i in sorted(items, key=lambda i: -i["qscore"])]
            sections.append(body)
    sections = [s for s in sections if s["items"]]
    page, headers = paginate(ctx, sections, 10)
    return 200, page, headers


def search(ctx):
    """Items (and people) whose text holds every query word; title matches first, then qscore."""
    words = (ctx.q("query") or "").lower().split()
    kinds = ctx.q("types") or "all"  # SearchCategory.queryFilter
    shown = {"all": ("Audiobook", "Serial", "Ebook"), "audiobooks": ("Audiobook", "Serial"), "ebooks": ("Ebook",),
             "authors": (), "narrators": ()}.get(kinds)
    if shown is None:
        raise ApiError(422, "invalid_parameter", "types is invalid", [("search", "types", "invalid")])
    hits = []
    for item in listed_items():
        people = [CAT["authors"][str(a)]["name"] for a in item["authors"]]
        if item.get("narrator"):
            people.append(CAT["narrators"][str(item["narrator"])]["name"])
        text = " ".join([item["title"], item["description"]] + people).lower()
        if item["type"] in shown and all(w in text for w in words):
            in_title = all(w in item["title"].lower() for w in words)
            hits.append((0 if in_title else 1, -item["qscore"], item_json(ctx, item)))
    for kind, table in (("Author", "authors"), ("Narrator", "narrators")):
        if kinds in ("all", table):
            hits += [(0, 0, person_json(kind, p)) for p in CAT[table].values()
                     if all(w in p["name"].lower() for w in words)]
    hits.sort(key=lambda h: h[:2])
    page = max(1, ctx.qint("page", 1))
    limit = max(0, min(100, ctx.qint("limit", 20)))
    return 200, [h[2] for h in hits][(page - 1) * limit: page * limit], {"x-total": str(len(hits))}


# --- recommendations ("welrezo" lists), derived from the catalogue and everyone's activity -------------

def similar(item):
    """Other listed items sharing authors (3 each), subcategories (2), categories, tags, narrator (1)."""
    def score(other):
        def shared(key):
            return len(set(item[key]) & set(other[key]))
        same_narrator = item.get("narrator") and item.get("narrator") == other.get("narrator")
        return (3 * shared("authors") + 2 * shared("subcategories") + shared("categories") + shared("tags") +
                (1 if same_narrator else 0))
    others = [o for o in listed_items() if o["id"] not in (item["id"], item.get("serial")) and score(o) > 0]
    return sorted(others, key=lambda o: (-score(o), -o["qscore"]))


def scenario_items(ctx, scenario, item=None, types=None):
    pool = [i for i in listed_items() if not types or i["type"] in types]
    if scenario == "similar_titles":
        return similar(item)
    if scenario == "you_might_also_like":
        close = {o["id"] for o in similar(item)[:3]}
        def avg(o):
            scores = [r["score"] for r in approved_ratings(ctx, o["id"])]
            return sum(scores) / len(scores) if scores else 0
        return sorted((o for o in pool if o["id"] not in close | {item["id"], item.get("serial")}),
                      key=lambda o: (-avg(o), -o["qscore"]))
    if scenario == "new_releases":
        return sorted(pool, key=lambda o: o["published_at"], reverse=True)
    if scenario == "trending":
        def fans(o):
            ids = {o["id"]} | {e["id"] for e in episodes(o["id"])}
            return sum(1 for table in ("favorites", "visits") for per_user in ctx.state[table].values()
                       if ids & set(per_user))
        return sorted(pool, key=lambda o: (-fans(o), -o["qscore"]))
    if scenario == "top_picks":
        liked, done = set(), set()
        if ctx.user:
            profile = ctx.user["profile"]
            liked = set(profile.get("favourite_category_ids") or profile.get("favourite_categories") or [])
            liked |= {CAT["subcategories"][str(s)]["category"] for s in profile.get("favourite_subcategory_ids") or []
                      if str(s) in CAT["subcategories"]}
            for table in ("favorites", "visits"):
                for item_id in user_table(ctx, table):
                    liked |= set(CAT["items"][item_id]["categories"])
            done = set(user_table(ctx, "finished")) | set(user_table(ctx, "favorites"))
        return sorted((o for o in pool if o["id"] not in done),
                      key=lambda o: (not (set(o["categories"]) & liked), -o["qscore"]))
    raise ApiError(422, "unknown_scenario", "Unknown recommendation scenario %s" % scenario)


def welrezo_list(ctx, scenario, item=None, types=None, welrezo_id=None):
    """Items of a scenario and the Welrezo-ID that names this list (reused when the client sends it)."""
    entry = ctx.state["welrezo"].get(welrezo_id or "")
    if entry is None or (scenario and entry["scenario"] != scenario):
        if not scenario:
            raise ApiError(422, "invalid_parameter", "scenario or a known welrezo_id is required",
                           [("recommendation", "scenario", "blank")])
        welrezo_id, entry = "wz-" + secrets.token_hex(8), {"scenario": scenario, "item": item and item["id"],
                                                           "types": types, "user": ctx.user and ctx.user["id"]}
        ctx.state["welrezo"][welrezo_id] = entry
    item = CAT["items"].get(entry["item"] or "")
    return scenario_items(ctx, entry["scenario"], item, entry["types"]), welrezo_id


def get_scenario(ctx):
    items, welrezo_id = welrezo_list(ctx, ctx.q("scenario"), welrezo_id=ctx.q("welrezo_id"))
    status, body, headers = render_list(ctx, items, None)
    headers["Welrezo-ID"] = welrezo_id
    return status, body, headers


def get_similar(ctx, item_id):
    item = item_or_404(item_id)
    items, welrezo_id = welrezo_list(ctx, ctx.q("scenario") or "similar_titles", item, welrezo_id=ctx.q("welrezo_id"))
    status, body, headers = render_list(ctx, items, None)
    headers["Welrezo-ID"] = welrezo_id
    return status, body, headers


def recommendation_sections(ctx):
    wanted = ctx.q("filter") or "recommendation"
    if wanted not in ("recommendation", "audiobooks"):
        return []
    types = ("Audiobook", "Serial") if wanted == "audiobooks" else None
    result = []
    for s in CAT["recommendation_sections"]:
        items, welrezo_id = welrezo_list(ctx, s["scenario"], types=types)
        result.append({"welrezo_id": welrezo_id, "welrezo_scenario": s["scenario"], "title": s["title"],
                       "items": [item_json(ctx, i) for i in items[:10]]})
    return result


def onboarding_interests(ctx):
    result = [{"id": c["id"], "type": "Category", "name": c["name"], "onboarding_name": c["onboarding_name"],
               "slug": c["slug"]} for c in CAT["categories"].values()]
    return result + [{"id": s["id"], "type": "Subcategory", "name": s["name"], "onboarding_name": s["name"],
                      "slug": s["slug"]} for s in CAT["subcategories"].values()]


def recommended_titles(ctx):
    categories = {int(c) for c in ctx.qlist("category_ids") if c.isdigit()}
    subcategories = {int(s) for s in ctx.qlist("subcategory_ids") if s.isdigit()}
    items = [i for i in listed_items() if set(i["categories"]) & categories or set(i["subcategories"]) & subcategories]
    items.sort(key=lambda i: -i["qscore"])
    limit = max(0, min(100, ctx.qint("limit", 10)))
    return 200, [item_json(ctx, i) for i in items[:limit]], {"x-total": str(len(items))}


# --- library --------------------------------------------------------------------------------------

def type_filter(ctx, items):
    kinds = set(ctx.qlist("filter[type]"))
    return [i for i in items if not kinds or i["type"] in kinds]


def library_extra(ctx, ids, extra):
    """The library lists' sort keys: order[last_visit] sorts by when the last visit came in."""
    visits = user_table(ctx, "visits")
    for i in ids:
        if visits.get(i):
            extra.setdefault(i, {})["last_visit"] = visits[i][-1]["received_at"]
    return extra


def started(ctx):
    done = user_table(ctx, "finished")
    visits = user_table(ctx, "visits")
    items = [CAT["items"][i] for i in visits if i not in done and visits[i]]
    extra = {i["id"]: {"updated_at": visits[i["id"]][-1]["received_at"]} for i in items}
    return render_list(ctx, type_filter(ctx, items), "updated_at", extra=library_extra(ctx, visits, extra))


def favorites(ctx):
    favs = user_table(ctx, "favorites")
    extra = {i: {"created_at": f["created_at"]} for i, f in favs.items()}
    return render_list(ctx, type_filter(ctx, [CAT["items"][i] for i in favs]), "created_at",
                       extra=library_extra(ctx, favs, extra))


def finished_list(ctx):
    done = user_table(ctx, "finished")
    extra = {i: {"finished_at": iso(t)} for i, t in done.items()}
    return render_list(ctx, type_filter(ctx, [CAT["items"][i] for i in done]), "finished_at",
                       extra=library_extra(ctx, done, extra))


def add_favorite(ctx):
    request = ctx.body.get("favorite_resource") or {}
    item = item_or_404(ctx.field(request, "resource_id"))
    welrezo_id = ctx.field(request, "welrezo_id", required=False)
    user_table(ctx, "favorites").setdefault(item["id"], {"created_at": iso(ctx.now), "welrezo_id": welrezo_id})
    record_welrezo(ctx, welrezo_id, item["id"], "favorite")
    return 204, None, {}


def remove_favorite(ctx, item_id):
    if user_table(ctx, "favorites").pop(item_id, None) is None:
        raise not_found("Favorite")
    return 204, None, {}


def favorite_stats(ctx):
    return {"saved": len(user_table(ctx, "favorites")), "finished": len(user_table(ctx, "finished"))}


def mark_finished(ctx):
    item = item_or_404(ctx.field(ctx.body, "resource_id"))
    if item["type"] not in ("Audiobook", "Ebook"):
        raise ApiError(422, "not_markable", "Only audiobooks and ebooks can be marked as finished")
    user_table(ctx, "finished").setdefault(item["id"], ctx.now)
    return 204, None, {}


def unmark_finished(ctx, item_id):
    if user_table(ctx, "finished").pop(item_id, None) is None:
        raise not_found("Finished resource")
    user_table(ctx, "visits").pop(item_id, None)  # the app's "unmark and reset progress"
    return 204, None, {}


def remove_started(ctx, item_id):
    if not user_table(ctx, "visits").pop(item_id, None):
        raise not_found("Started resource")
    return 204, None, {}


# --- visits, consumption ----------------------------------------------------------------------------

def send_visits(ctx):
    visits = ctx.body.get("visits")
    if not isinstance(visits, list):
        raise ApiError(422, "invalid", "visits must be a list", [("visits", "visits", "invalid")])
    accepted = []
    for v in visits:
        item = item_or_404(ctx.field(v, "resource_id"), ("Audiobook", "Ebook"))
        started_at, remained_at = ctx.field(v, "started_at", int), ctx.field(v, "remained_at", int)
        chapter_id = ctx.field(v, "chapter_id", int, required=False)
        if item["type"] == "Audiobook" and chapter_id not in [c["id"] for c in item["chapters"]]:
            raise ApiError(422, "invalid", "chapter_id does not belong to the resource",
                           [("visit", "chapter_id", "invalid")])
        if min(started_at, remained_at) < 0:
            raise ApiError(422, "invalid", "positions must not be negative", [("visit", "remained_at", "invalid")])
        accepted.append((item, {"id": str(v.get("id") or ctx.state.next_id("visit")), "started_at": started_at,
                                "remained_at": remained_at, "resource_id": item["id"],
                                "chapter_id": chapter_id if item["type"] == "Audiobook" else None,
                                "progress_json": ctx.field(v, "progress_json", required=False),
                                "welrezo_id": ctx.field(v, "welrezo_id", required=False), "received_at": ctx.now}))
    for item, visit in accepted:
        user_table(ctx, "visits").setdefault(item["id"], []).append(visit)
        record_welrezo(ctx, visit["welrezo_id"], item["id"], "visit")
    return 204, None, {}


def remote_visits(ctx, item_id):
    """RemoteVisitsTypeAdapter's shape: one [started_at, remained_at, chapter_id (-1: none)] per visit."""
    item_or_404(item_id)
    return [[v["started_at"], v["remained_at"], -1 if v["chapter_id"] is None else v["chapter_id"]]
            for v in user_table(ctx, "visits").get(item_id, [])]


def submit_consumed_seconds(ctx):
    seconds = ctx.field(ctx.body, "consumed_seconds", int)
    if seconds < 0:
        raise ApiError(422, "invalid", "consumed_seconds must not be negative",
                       [("request", "consumed_seconds", "invalid")])
    sub = accounts.subscription(ctx, ctx.user)
    if not accounts.has_premium(ctx, ctx.user):
        raise ApiError(422, "no_active_subscription", "There is no active subscription")
    limit = accounts.plan(sub["plan"]).get("consumption_hard_limit")
    if limit is not None and ctx.user["consumed_seconds"] + seconds > limit:
        raise ApiError(422, "consumed_seconds_limit_reached", "The listening limit of this cycle is reached")
    ctx.user["consumed_seconds"] += seconds
    return accounts.user_json(ctx, ctx.user)


# --- ratings ----------------------------------------------------------------------------------------

def get_ratings(ctx, item_id):
    item_or_404(item_id)
    rows = [r for r in ctx.state["ratings"].values() if r["item"] == item_id and (
        r["status"] == "approved" or (ctx.user and r["user"] == ctx.user["id"]))]
    order = ctx.order() or [("created_at", True)]
    for key, desc in reversed(order):
        rows.sort(key=lambda r: (r.get(key) is None, r.get(key) or 0), reverse=desc)
    page, headers = paginate(ctx, rows)
    return 200, [rating_json(r) for r in page], headers


def create_rating(ctx, item_id):
    item = item_or_404(item_id)
    body = ctx.body.get("rating") or {}
    score = ctx.field(body, "score", int)
    narrator_score = ctx.field(body, "narrator_score", int, required=False)
    if not 1 <= score <= 5 or (narrator_score is not None and not 1 <= narrator_score <= 5):
        raise ApiError(422, "invalid_score", "Scores go from 1 to 5", [("rating", "score", "invalid")])
    if item["type"] not in ("Audiobook", "Ebook"):
        raise ApiError(422, "not_rateable", "Only audiobooks and ebooks can be rated")
    if any(r["item"] == item_id and r["user"] == ctx.user["id"] for r in ctx.state["ratings"].values()):
        raise ApiError(422, "already_rated", "This title is already rated", [("rating", "resource", "taken")])
    # ContentItem.canBeRated: finished, or 10% consumed (audio: at most 30 minutes needed)
    need = int(length(item) * 0.1) if item["type"] == "Ebook" else min(1800, int(length(item) * 0.1))
    if item_id not in user_table(ctx, "finished") and not (consumed(ctx, item) or 0) >= max(need, 1):
        raise ApiError(422, "not_consumed_enough", "Listen to or read more of this title before rating it")
    rid = ctx.state.next_id("rating")
    ctx.state["ratings"][str(rid)] = rating = {
        "id": rid, "item": item_id, "user": ctx.user["id"], "score": score, "narrator_score": narrator_score,
        "comment": ctx.field(body, "comment", required=False),
        "name": ctx.user["name"] or ctx.user["email"].split("@")[0],
        "created_at": iso(ctx.now), "status": "approved", "reports": []}
    record_welrezo(ctx, ctx.field(body, "welrezo_id", required=False), item_id, "rating")
    return 201, rating_json(rating), {}


def delete_rating(ctx, item_id, rating_id):
    rating = ctx.state["ratings"].get(rating_id)
    if not rating or rating["item"] != item_id or rating["user"] != ctx.user["id"]:
        raise not_found("Rating")
    del ctx.state["ratings"][rating_id]
    return 204, None, {}


def report_rating(ctx):
    rating_id = ctx.field(ctx.body.get("rating_report"), "rating_id", int)
    rating = ctx.state["ratings"].get(str(rating_id))
    if not rating:
        raise not_found("Rating")
    if rating["user"] == ctx.user["id"] or ctx.user["id"] in rating["reports"]:
        raise ApiError(422, "not_reportable", "You can't report this rating")
    rating["reports"].append(ctx.user["id"])
    if len(rating["reports"]) >= 3:
        rating["status"] = "rejected"
    return 204, None, {}


# --- bookmarks and highlights -------------------------------------------------------------------

def bookmark_json(b):
    return {k: b[k] for k in ("id", "time", "markable_id", "markable_type", "title", "created_at")}


def add_bookmark(ctx):
    body = ctx.body.get("bookmark") or {}
    time_ms, markable_id = ctx.field(body, "time", int), ctx.field(body, "markable_id", int)
    kind = ctx.field(body, "markable_type")
    if kind == "Chapter" and str(markable_id) in CAT["chapters"]:
        item, chapter = CAT["chapters"][str(markable_id)]
        title = chapter["title"]
    elif kind == "Episode" and CAT["items"].get(str(markable_id), {}).get("serial"):
        item = CAT["items"][str(markable_id)]
        title = item["title"]
    else:
        raise ApiError(422, "invalid", "markable is invalid", [("bookmark", "markable_id", "invalid")])
    if time_ms < 0:
        raise ApiError(422, "invalid", "time must not be negative", [("bookmark", "time", "invalid")])
    bid = ctx.state.next_id("bookmark")
    ctx.state["bookmarks"][str(bid)] = bookmark = {
        "id": bid, "user": ctx.user["id"], "item": item["id"], "serial": item.get("serial"), "time": time_ms,
        "markable_id": markable_id, "markable_type": kind, "title": title, "created_at": iso(ctx.now)}
    return 201, bookmark_json(bookmark), {}


def get_bookmarks(ctx, item_id):
    item_or_404(item_id)
    rows = [b for b in ctx.state["bookmarks"].values()
            if b["user"] == ctx.user["id"] and item_id in (b["item"], b["serial"])]
    for key, desc in reversed(ctx.order() or [("created_at", True)]):
        rows.sort(key=lambda b: (b.get(key) is None, b.get(key) or 0), reverse=desc)
    return [bookmark_json(b) for b in rows]


def delete_bookmark(ctx, bookmark_id):
    bookmark = ctx.state["bookmarks"].get(bookmark_id)
    if not bookmark or bookmark["user"] != ctx.user["id"]:
        raise not_found("Bookmark")
    del ctx.state["bookmarks"][bookmark_id]
    return 204, None, {}


def save_ebook_bookmark(ctx):
    body = ctx.body
    item = item_or_404(ctx.field(body, "ebook_id"), ("Ebook",))
    bid = ctx.state.next_id("ebook_bookmark")
    saved = {"id": bid, "ebook_id": item["id"], "position": ctx.field(body, "position", int),
             "progression": ctx.field(body, "progression", (int, float)),
             "total_progression": ctx.field(body, "total_progression", (int, float)),
             "title": ctx.field(body, "title", required=False), "created_at": ctx.field(body, "created_at"),
             "href": ctx.field(body, "href"), "reader_type": ctx.field(body, "reader_type")}
    ctx.state["ebook_bookmarks"][str(bid)] = dict(saved, user=ctx.user["id"])
    return 201, saved, {}


def get_ebook_bookmarks(ctx, ebook_id):
    item_or_404(ebook_id, ("Ebook",))
    rows = [b for b in ctx.state["ebook_bookmarks"].values() if b["user"] == ctx.user["id"] and b["ebook_id"] == ebook_id]
    return [{k: v for k, v in b.items() if k != "user"} for b in sorted(rows, key=lambda b: b["created_at"], reverse=True)]


def delete_ebook_bookmark(ctx, bookmark_id):
    bookmark = ctx.state["ebook_bookmarks"].get(bookmark_id)
    if not bookmark or bookmark["user"] != ctx.user["id"]:
        raise not_found("Bookmark")
    del ctx.state["ebook_bookmarks"][bookmark_id]
    return 204, None, {}


def highlight_json(h):
    return {k: h[k] for k in ("id", "color", "locator", "created_at")}


def highlight_body(ctx, require_all):
    body = ctx.body.get("highlight") or {}
    color = ctx.field(body, "color")
    if color not in ("1", "2", "3", "4"):  # HighlightColor's JSON values
        raise ApiError(422, "invalid", "color is invalid", [("highlight", "color", "invalid")])
    if not require_all:
        return {"color": color}
    return {"color": color, "locator": ctx.field(body, "locator"), "created_at": ctx.field(body, "created_at")}


def get_highlights(ctx, ebook_id):
    item_or_404(ebook_id, ("Ebook",))
    return [highlight_json(h) for h in ctx.state["highlights"].values()
            if h["user"] == ctx.user["id"] and h["item"] == ebook_id]


def create_highlight(ctx, ebook_id):
    item_or_404(ebook_id, ("Ebook",))
    hid = ctx.state.next_id("highlight")
    ctx.state["highlights"][str(hid)] = h = dict(highlight_body(ctx, True), id=hid, user=ctx.user["id"], item=ebook_id)
    return 201, highlight_json(h), {}


def own_highlight(ctx, ebook_id, hid):
    h = ctx.state["highlights"].get(hid)
    if not h or h["user"] != ctx.user["id"] or h["item"] != ebook_id:
        raise not_found("Highlight")
    return h


def update_highlight(ctx, ebook_id, hid):
    h = own_highlight(ctx, ebook_id, hid)
    h.update(highlight_body(ctx, False))
    return highlight_json(h)


def delete_highlight(ctx, ebook_id, hid):
    own_highlight(ctx, ebook_id, hid)
    del ctx.state["highlights"][hid]
    return 204, None, {}


# --- DRM tokens and ebook licences ----------------------------------------------------------------

def drm_token(ctx, chapter_id):
    expires = int(ctx.now) + 3600
    message = "%s:%s:%d" % (ctx.user["id"], chapter_id, expires)
    return "%d.%s" % (expires, hmac.new(ctx.cfg.secret, message.encode(), hashlib.sha256).hexdigest())


def chapter_drm_token(ctx, chapter_id):
    if chapter_id not in CAT["chapters"]:
        raise not_found("Chapter")
    require_access(ctx, CAT["chapters"][chapter_id][0])
    record_welrezo(ctx, ctx.q("welrezo_id"), CAT["chapters"][chapter_id][0]["id"], "play")
    return {"token": drm_token(ctx, chapter_id)}


def chapters_with_drm_token(ctx, item_id):
    item = item_or_404(item_id, ("Audiobook",))
    require_access(ctx, item)
    return [{"id": c["id"], "url": chapter_json(item, c)["url"], "widevine_license_url": None,
             "token": drm_token(ctx, str(c["id"]))} for c in item["chapters"]]


def chapter_license(ctx, chapter_id):
    """A chapter's offline licence for the stand-in CDM (not real Widevine): the key request names
    the chapter (its manifest's pssh data); the chapter's DRM token must be valid and the licence
    lasts 30 days."""
    if chapter_id not in CAT["chapters"]:
        raise not_found("Chapter")
    expires, _, signature = (ctx.headers.get("Authorization") or "").partition(".")
    user = next((u for u in ctx.state["users"].values() if expires.isdigit() and hmac.compare_digest(signature,
                 hmac.new(ctx.cfg.secret, ("%s:%s:%s" % (u["id"], chapter_id, expires)).encode(),
                          hashlib.sha256).hexdigest())), None)
    if user is None or int(expires) < ctx.now:
        raise ApiError(403, "invalid_drm_token", "The chapter's DRM token is missing, wrong or expired")
    if ctx.body.get("chapter") != int(chapter_id):
        raise ApiError(400, "bad_request", "The key request is for another chapter")
    return {"chapter": int(chapter_id), "key_set_id": secrets.token_hex(8), "duration": 30 * 86400}


def ebook_license(ctx, item_id):
    """An LCP-shaped licence document (unsigned: not real DRM) whose publication link is the file."""
    item = item_or_404(item_id, ("Ebook",))
    require_access(ctx, item)
    licences = ctx.state["licenses"]
    window = ctx.state.data.get("licence_windows", {}).get("%s:%s" % (ctx.user["id"], item_id))
    current = next((k for k, v in licences.items() if v["user"] == ctx.user["id"] and v["item"] == item_id
                    and v["end"] > ctx.now and not window), None)
    if current is None or ctx.qbool("new"):
        current = secrets.token_hex(16)
        licences[current] = {"user": ctx.user["id"], "item": item_id, "issued": ctx.now, "end": ctx.now + 30 * 86400,
                             "welrezo_id": ctx.q("welrezo_id")}
        licences[current].update(window or {})
    lic = licences[current]
    # An LCP-protected PDF comes as an LCPDF package (the app names its download so); the title keeps the format.
    package = "lcpdf" if item["format"] == "pdf" else item["format"]
    data, ctype = media("ebooks/%s.%s" % (item_id, package))
    return {"id": current, "issued": iso(lic["issued"]), "updated": iso(lic["issued"]), "provider": BASE_URL,
            "encryption": {"profile": "http://readium.org/lcp/basic-profile",
                           "user_key": {"text_hint": "Your account's licence password",
                                        "algorithm": "http://www.w3.org/2001/04/xmlenc#sha256"}},
            "links": [{"rel": "publication", "href": "%s/media/ebooks/%s.%s" % (BASE_URL, item_id, package),
                       "type": ctype, "length": ctx.state.data.get("declared_sizes", {}).get(item_id, len(data)),
                       "title": "%s.%s" % (item_id, item["format"]),
                       "hash": hashlib.sha256(data).hexdigest()}],
            "rights": {"print": 0, "copy": 0, "start": iso(lic["issued"]), "end": iso(lic["end"])},
            "user": {"id": ctx.user["id"], "email": ctx.user["email"]}}


# --- generated media ---------------------------------------------------------------------------------

@functools.lru_cache(maxsize=64)
def png(size, color):
    rgb = bytes.fromhex(color.lstrip("#"))
    raw = (b"\x00" + rgb * size) * size

    def chunk(kind, payload):
        return struct.pack(">I", len(payload)) + kind + payload + struct.pack(">I", zlib.crc32(kind + payload))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0)) +
            chunk(b"IDAT", zlib.compress(raw, 9)) + chunk(b"IEND", b""))


@functools.lru_cache(maxsize=32)
def tone(seconds, seed):
    """A mono 8 kHz, 8-bit WAV: a sine tone whose pitch depends on the seed."""
    period = (32, 25, 20, 16)[seed % 4]  # 250, 320, 400 or 500 Hz
    table = bytes(int(128 + 60 * math.sin(2 * math.pi * i / period)) for i in range(period))
    frames = table * (seconds * 8000 // period + 1)
    out = io.BytesIO()
    with wave.open(out, "wb") as w:
        w.setnchannels(1)
        w.setsampwidth(1)
        w.setframerate(8000)
        w.writeframes(frames[:seconds * 8000])
    return out.getvalue()


@functools.lru_cache(maxsize=16)
def epub(item_id, pages):
    item = CAT["items"][item_id]
    out, stamp = io.BytesIO(), (2024, 1, 1, 0, 0, 0)
    pages_xml = ["<?xml version='1.0' encoding='utf-8'?><html xmlns='http://www.w3.org/1999/xhtml'><head><title>"
                 "%s</title></head><body><h1>Page %d</h1><p>%s</p></body></html>"
                 % (item["title"], n, item["description"])
                 for n in range(1, pages + 1)]
    files = [("mimetype", "application/epub+zip"),
             ("META-INF/container.xml", "<?xml version='1.0'?><container version='1.0' xmlns='urn:oasis:names:tc:"
              "opendocument:xmlns:container'><rootfiles><rootfile full-path='OEBPS/content.opf' media-type="
              "'application/oebps-package+xml'/></rootfiles></container>"),
             ("OEBPS/content.opf", "<?xml version='1.0' encoding='utf-8'?><package xmlns='http://www.idpf.org/2007/opf' "
              "version='3.0' unique-identifier='id'><metadata xmlns:dc='http://purl.org/dc/elements/1.1/'>"
              "<dc:identifier id='id'>urn:listenapp:%s</dc:identifier><dc:title>%s</dc:title><dc:language>%s"
              "</dc:language><meta property='dcterms:modified'>2024-01-01T00:00:00Z</meta></metadata><manifest>"
              "<item id='nav' href='nav.xhtml' media-type='application/xhtml+xml' properties='nav'/>%s</manifest>"
              "<spine>%s</spine></package>" % (item_id, item["title"], item["language"], "".join(
                  "<item id='p%d' href='page%d.xhtml' media-type='application/xhtml+xml'/>" % (n, n)
                  for n in range(1, pages + 1)), "".join("<itemref idref='p%d'/>" % n for n in range(1, pages + 1)))),
             ("OEBPS/nav.xhtml", "<?xml version='1.0' encoding='utf-8'?><html xmlns='http://www.w3.org/1999/xhtml' "
              "xmlns:epub='http://www.idpf.org/2007/ops'><head><title>%s</title></head><body><nav epub:type='toc'>"
              "<ol>%s</ol></nav></body></html>" % (item["title"], "".join(
                  "<li><a href='page%d.xhtml'>Page %d</a></li>" % (n, n) for n in range(1, pages + 1))))]
    files += [("OEBPS/page%d.xhtml" % n, pages_xml[n - 1]) for n in range(1, pages + 1)]
    with zipfile.ZipFile(out, "w") as z:
        for name, text in files:
            info = zipfile.ZipInfo(name, stamp)
            info.compress_type = zipfile.ZIP_STORED if name == "mimetype" else zipfile.ZIP_DEFLATED
            z.writestr(info, text)
    return out.getvalue()


@functools.lru_cache(maxsize=16)
def pdf(item_id, pages):
    item = CAT["items"][item_id]
    kids = " ".join("%d 0 R" % (4 + 2 * n) for n in range(pages))
    objects = ["<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [%s] /Count %d >>" % (kids, pages),
               "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"]
    title = item["title"].replace("\\", "").replace("(", "").replace(")", "")
    for n in range(pages):
        text = ("%s - page %d" % (item["title"], n + 1)).replace("\\", "").replace("(", "").replace(")", "")
        stream = "BT /F1 18 Tf 72 720 Td (%s) Tj ET" % text
        objects.append("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 3 0 R >> >> "
                       "/Contents %d 0 R >>" % (5 + 2 * n))
        objects.append("<< /Length %d >>\nstream\n%s\nendstream" % (len(stream), stream))
    objects.append("<< /Title (%s) >>" % title)
    out, offsets = b"%PDF-1.4\n", []
    for number, body in enumerate(objects, 1):
        offsets.append(len(out))
        out += ("%d 0 obj\n%s\nendobj\n" % (number, body)).encode("latin-1")
    xref = len(out)
    out += ("xref\n0 %d\n0000000000 65535 f \n" % (len(objects) + 1)).encode()
    out += "".join("%010d 00000 n \n" % o for o in offsets).encode()
    out += ("trailer\n<< /Size %d /Root 1 0 R /Info %d 0 R >>\nstartxref\n%d\n%%%%EOF\n"
            % (len(objects) + 1, len(objects), xref)).encode()
    return out


@functools.lru_cache(maxsize=16)
def lcpdf(item_id, pages):
    """An LCPDF package (Readium's LCP-protected PDF): a zip of the PDF and its manifest (not encrypted)."""
    out, stamp = io.BytesIO(), (2024, 1, 1, 0, 0, 0)
    manifest = json.dumps({"metadata": {"title": CAT["items"][item_id]["title"]},
                           "readingOrder": [{"href": "publication.pdf", "type": "application/pdf"}]})
    with zipfile.ZipFile(out, "w") as z:
        for name, data in (("manifest.json", manifest.encode()), ("publication.pdf", pdf(item_id, pages))):
            z.writestr(zipfile.ZipInfo(name, stamp), data)
    return out.getvalue()


def box(kind, *payload):
    data = b"".join(payload)
    return struct.pack(">I", 8 + len(data)) + kind + data


def full_box(kind, version, flags, *payload):
    return box(kind, struct.pack(">I", version << 24 | flags), *payload)


@functools.lru_cache(maxsize=32)
def fragmented_mp4(seconds, seed):
    """The chapter's tone as DASH's one segment: a fragmented MP4 (init and one fragment) whose one
    track is labelled AAC-LC (8 kHz mono, the manifest's codecs) but holds the tone as 16-bit PCM
    blocks of 1024 frames: not real AAC; a decoder that passes samples through plays it."""
    pcm = b"".join(struct.pack("<h", (b - 128) << 8) for b in tone(seconds, seed)[44:])
    blocks = [pcm[i:i + 2048] for i in range(0, len(pcm), 2048)]
    matrix = struct.pack(">9I", 0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000)
    esds = full_box(b"esds", 0, 0, b"\x03\x19\x00\x01\x00", b"\x04\x11\x40\x15" + bytes(3) +
                    struct.pack(">II", 128000, 128000), b"\x05\x02\x15\x88", b"\x06\x01\x02")
    mp4a = box(b"mp4a", bytes(6), struct.pack(">H", 1), bytes(8), struct.pack(">HHHHI", 1, 16, 0, 0, 8000 << 16), esds)
    stbl = box(b"stbl", full_box(b"stsd", 0, 0, struct.pack(">I", 1), mp4a), full_box(b"stts", 0, 0, bytes(4)),
               full_box(b"stsc", 0, 0, bytes(4)), full_box(b"stsz", 0, 0, bytes(8)), full_box(b"stco", 0, 0, bytes(4)))
    minf = box(b"minf", full_box(b"smhd", 0, 0, bytes(4)),
               box(b"dinf", full_box(b"dref", 0, 0, struct.pack(">I", 1), full_box(b"url ", 0, 1))), stbl)
    mdia = box(b"mdia", full_box(b"mdhd", 0, 0, struct.pack(">IIIIHH", 0, 0, 8000, 0, 0x55c4, 0)),
               full_box(b"hdlr", 0, 0, bytes(4), b"soun", bytes(12), b"SoundHandler\x00"), minf)
    trak = box(b"trak", full_box(b"tkhd", 0, 7, struct.pack(">IIIII", 0, 0, 1, 0, 0), bytes(8),
                                 struct.pack(">HHHH", 0, 0, 0x100, 0), matrix, bytes(8)), mdia)
    moov = box(b"moov", full_box(b"mvhd", 0, 0, struct.pack(">IIIIIH", 0, 0, 1000, 0, 0x10000, 0x100), bytes(10),
                                 matrix, bytes(24), struct.pack(">I", 2)), trak,
               box(b"mvex", full_box(b"trex", 0, 0, struct.pack(">IIIII", 1, 1, 0, 0, 0))))

    def moof(offset):
        trun = full_box(b"trun", 0, 0x301, struct.pack(">Ii", len(blocks), offset),
                        b"".join(struct.pack(">II", len(b) // 2, len(b)) for b in blocks))
        return box(b"moof", full_box(b"mfhd", 0, 0, struct.pack(">I", 1)), box(b"traf", full_box(
            b"tfhd", 0, 0x20000, struct.pack(">I", 1)), full_box(b"tfdt", 1, 0, bytes(8)), trun))
    offset = len(moof(0)) + 8
    return (box(b"ftyp", b"iso6", bytes(4), b"iso6dash") + moov + moof(offset) + box(b"mdat", *blocks))


def dash_manifest(chapter_id, duration):
    """A chapter's DASH manifest (MediaItemBuilder's type): one audio track protected by Widevine
    (pssh data naming the chapter, the licence URL), one segment, the chapter's tone in a
    fragmented MP4 (its samples are not encrypted)."""
    data = json.dumps({"chapter": int(chapter_id)}).encode()
    box = b"pssh" + bytes(4) + bytes.fromhex("edef8ba979d64acea3c827dcd51d21ed") + struct.pack(">I", len(data)) + data
    pssh = base64.b64encode(struct.pack(">I", 4 + len(box)) + box).decode()
    return ("""<?xml version="1.0" encoding="UTF-8"?>
<MPD xmlns="urn:mpeg:dash:schema:mpd:2011" xmlns:cenc="urn:mpeg:cenc:2013" xmlns:ms="urn:microsoft:playready"
     type="static" mediaPresentationDuration="PT%dS" minBufferTime="PT2S" profiles="urn:mpeg:dash:profile:isoff-on-demand:2011">
 <Period id="0" start="PT0S">
  <AdaptationSet id="0" contentType="audio" mimeType="audio/mp4" codecs="mp4a.40.2" lang="en">
   <ContentProtection schemeIdUri="urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed">
    <cenc:pssh>%s</cenc:pssh>
    <ms:laurl licenseUrl="%s/api/v1/client/chapters/%s/license"/>
   </ContentProtection>
   <Representation id="%s" bandwidth="64000" audioSamplingRate="8000">
    <SegmentList duration="%d" timescale="1"><SegmentURL media="%s.mp4"/></SegmentList>
   </Representation>
  </AdaptationSet>
 </Period>
</MPD>
""" % (duration, pssh, BASE_URL, chapter_id, chapter_id, duration, chapter_id)).encode()


def media(name):
    """Bytes and content type of a generated media file under /media/, or None."""
    parts = name.split("/")
    if len(parts) != 2:
        return None
    folder, file = parts
    stem, _, ext = file.rpartition(".")
    if folder == "images" and ext == "png" and stem.count("-") == 2:
        kind, key, size = stem.split("-")
        table = {"item": "items", "author": "authors", "narrator": "narrators"}.get(kind)
        if table and key in CAT[table] and size.isdigit() and int(size) in IMAGE_SIZES:
            color = CAT[table][key].get("color") or "#" + hashlib.sha256(stem.encode()).hexdigest()[:6]
            return png(int(size), color), "image/png"
    elif folder == "audio" and ext == "wav" and stem in CAT["chapters"]:
        return tone(CAT["chapters"][stem][1]["duration"], int(stem)), "audio/wav"
    elif folder == "audio" and ext == "mp4" and stem in CAT["chapters"]:
        return fragmented_mp4(CAT["chapters"][stem][1]["duration"], int(stem)), "audio/mp4"
    elif folder == "audio" and ext == "mpd" and stem in CAT["chapters"]:
        return dash_manifest(stem, CAT["chapters"][stem][1]["duration"]), "application/dash+xml"
    elif folder == "samples" and ext == "wav" and CAT["items"].get(stem, {}).get("type") == "Audiobook":
        return tone(5, int(stem)), "audio/wav"
    elif folder == "ebooks":
        item_id, sample = (stem[:-7], True) if stem.endswith("-sample") else (stem, False)
        item = CAT["items"].get(item_id)
        if item and item["type"] == "Ebook" and item["format"] == "pdf" and ext == "lcpdf" and not sample:
            return lcpdf(item_id, item["pages_count"]), "application/pdf+lcp"
        if item and item["type"] == "Ebook" and item["format"] == ext:
            pages = 1 if sample else item["pages_count"]
            if ext == "epub":
                return epub(item_id, pages), "application/epub+zip"
            return pdf(item_id, pages), "application/pdf"
    return None


def declare_size(ctx, item_id):
    """Test-only (PUT /standin/ebooks/{id}/size, plain HTTP only): the size in bytes that the ebook's
    licence gives its publication from now on, body {length} (a title too big for the device)."""
    ctx.state.data.setdefault("declared_sizes", {})[item_id] = ctx.field(ctx.body, "length", int)
    return 204, None, {}


def set_licence_window(ctx, user_key, item_id):
    """Test-only (PUT /standin/users/{id or e-mail}/ebooks/{id}/license, plain HTTP only): the dates
    (epoch seconds) that the user's licences of the ebook carry from now on, body {issued, end}
    (an expired licence: an end in the past)."""
    user = ctx.state["users"].get(user_key) or accounts.find_user_by_email(ctx, user_key)
    if not user:
        raise not_found("User")
    window = {k: ctx.field(ctx.body, k, int) for k in ("issued", "end")}
    ctx.state.data.setdefault("licence_windows", {})["%s:%s" % (user["id"], item_id)] = window
    return 204, None, {}


STANDIN_ROUTES = [("PUT", r"ebooks/([^/]+)/size", declare_size, "none"),
                  ("PUT", r"users/([^/]+)/ebooks/([^/]+)/license", set_licence_window, "none")]

S = r"([^/]+)"
ROUTES = [
    ("GET", r"v1/client/(audiobooks|ebooks)/" + S, get_item, "optional"),
    ("GET", r"v2/(serials)/" + S, get_item, "optional"),
    ("GET", r"v1/client/resources/" + S, get_resource, "optional"),
    ("GET", r"v1/client/categories", get_categories, "optional"),
    ("GET", r"v1/client/categories/" + S, get_category, "optional"),
    ("GET", r"v1/client/(%s)/%s" % ("|".join(SECTION_PATHS), S), get_section, "optional"),
    ("GET", r"v1/client/(%s)/%s/items" % ("|".join(SECTION_PATHS[:-1]), S), section_items, "optional"),
    ("GET", r"v2/(serials)/%s/items" % S, section_items, "optional"),
    ("GET", r"v1/client/content_sections", content_sections, "optional"),
    ("GET", r"v1/client/search", search, "optional"),
    ("GET", r"v1/client/recommendations", get_scenario, "optional"),
    ("GET", r"v1/client/recommendations/sections", recommendation_sections, "optional"),
    ("GET", r"v1/client/resources/%s/recommendations" % S, get_similar, "optional"),
    ("GET", r"v1/client/onboarding/interests", onboarding_interests, "optional"),
    ("GET", r"v1/client/onboarding/recommended_titles", recommended_titles, "optional"),
    ("GET", r"v1/client/started_resources", started, "required"),
    ("DELETE", r"v1/client/started_resources/" + S, remove_started, "required"),
    ("GET", r"v1/client/favorite_resources", favorites, "required"),
    ("POST", r"v1/client/favorite_resources", add_favorite, "required"),
    ("GET", r"v1/client/favorite_resources/stats", favorite_stats, "required"),
    ("DELETE", r"v1/client/favorite_resources/" + S, remove_favorite, "required"),
    ("GET", r"v1/client/finished_resources", finished_list, "required"),
    ("POST", r"v1/client/finished_resources", mark_finished, "required"),
    ("DELETE", r"v1/client/finished_resources/" + S, unmark_finished, "required"),
    ("POST", r"v1/client/visits", send_visits, "required"),
    ("GET", r"v1/client/resources/%s/visits" % S, remote_visits, "required"),
    ("POST", r"v1/client/consumed_seconds", submit_consumed_seconds, "required"),
    ("GET", r"v1/client/resources/%s/ratings" % S, get_ratings, "optional"),
    ("POST", r"v1/client/resources/%s/ratings" % S, create_rating, "required"),
    ("DELETE", r"v1/client/resources/%s/ratings/%s" % (S, S), delete_rating, "required"),
    ("POST", r"v1/client/rating_reports", report_rating, "required"),
    ("POST", r"v1/client/bookmarks", add_bookmark, "required"),
    ("GET", r"v1/client/resources/%s/bookmarks" % S, get_bookmarks, "required"),
    ("DELETE", r"v1/client/bookmarks/" + S, delete_bookmark, "required"),
    ("POST", r"v1/client/ebook_bookmarks", save_ebook_bookmark, "required"),
    ("GET", r"v1/client/ebooks/%s/ebook_bookmarks" % S, get_ebook_bookmarks, "required"),
    ("DELETE", r"v1/client/ebook_bookmarks/" + S, delete_ebook_bookmark, "required"),
    ("GET", r"v1/client/ebooks/%s/highlights" % S, get_highlights, "required"),
    ("POST", r"v1/client/ebooks/%s/highlights" % S, create_highlight, "required"),
    ("PUT", r"v1/client/ebooks/%s/highlights/%s" % (S, S), update_highlight, "required"),
    ("DELETE", r"v1/client/ebooks/%s/highlights/%s" % (S, S), delete_highlight, "required"),
    ("GET", r"v1/client/chapters/%s/drm_token" % S, chapter_drm_token, "required"),
    ("GET", r"v1/client/audiobooks/%s/chapters" % S, chapters_with_drm_token, "required"),
    ("POST", r"v1/client/ebooks/%s/license" % S, ebook_license, "required"),
    ("POST", r"v1/client/chapters/%s/license" % S, chapter_license, "none"),
]
