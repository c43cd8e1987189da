"""Shared pieces of the backend stand-in (not the real service): errors, request context, state."""
import json
import sqlite3
import threading
import time
from datetime import datetime, timezone

API_HOST = "api.listenapp.example"
BASE_URL = "https://" + API_HOST


class ApiError(Exception):
    """An error answered with the app's ApiErrorWrapper body."""

    def __init__(self, status, code, message, errors=()):
        super().__init__(message)
        self.status, self.code, self.message, self.errors = status, code, message, errors

    def body(self):
        return {"message": self.message, "code": self.code, "full_messages": [self.message],
                "errors": [{"resource": r, "field": f, "code": c} for r, f, c in self.errors]}


def not_found(what="Record"):
    return ApiError(404, "not_found", what + " not found")


def iso(ts=None):
    return datetime.fromtimestamp(time.time() if ts is None else ts, timezone.utc).strftime("%Y-%m-%dT%H:%M:%SZ")


class State:
    """All mutable data in one JSON-able dict, optionally saved to a sqlite file after each change."""

    def __init__(self, db_path):
        self.lock = threading.RLock()
        self.db = None
        self.data = {"seq": {}, "users": {}, "sessions": {}, "refresh": {}, "coupons": {}, "favorites": {},
                     "finished": {}, "visits": {}, "bookmarks": {}, "ebook_bookmarks": {}, "highlights": {},
                     "ratings": {}, "licenses": {}, "welrezo": {}, "interactions": {}}
        if db_path:
            self.db = sqlite3.connect(db_path, check_same_thread=False)
            self.db.execute("CREATE TABLE IF NOT EXISTS state (id INTEGER PRIMARY KEY, data TEXT NOT NULL)")
            row = self.db.execute("SELECT data FROM state WHERE id = ?", (1,)).fetchone()
            if row:
                self.data.update(json.loads(row[0]))

    def __getitem__(self, key):
        return self.data[key]

    def next_id(self, kind):
        self.data["seq"][kind] = self.data["seq"].get(kind, 0) + 1
        return self.data["seq"][kind]

    def save(self):
        if self.db:
            self.db.execute("INSERT OR REPLACE INTO state (id, data) VALUES (?, ?)", (1, json.dumps(self.data)))
            self.db.commit()


class Ctx:
    """One request: parsed input, the signed-in user (if any) and the shared state and settings."""

    def __init__(self, server, method, query, body, headers):
        self.state, self.cfg = server.state, server.cfg
        self.method, self.query, self.body, self.headers = method, query, body, headers
        self.user = self.session = self.token = None
        self.now = time.time()

    def q(self, name, default=None):
        values = self.query.get(name)
        return values[0] if values else default

    def qlist(self, name):
        return [v for v in self.query.get(name, []) + self.query.get(name + "[]", []) if v != ""]

    def qint(self, name, default):
        value = self.q(name)
        if value in (None, ""):
            return default
        try:
            return int(value)
        except ValueError:
            raise ApiError(422, "invalid_parameter", "%s must be a number" % name, [("request", name, "invalid")])

    def qbool(self, name):
        return (self.q(name) or "").lower() in ("true", "1", "yes")

    def order(self):
        """order[field]=ASC|DESC query parameters (SortOption.mapForApi), as [(field, descending)]."""
        return [(k[6:-1], v[0].upper() == "DESC") for k, v in self.query.items()
                if k.startswith("order[") and k.endswith("]") and v]

    def field(self, obj, name, kind=str, required=True):
        value = (obj or {}).get(name)
        if value is None:
            if required:
                raise ApiError(422, "invalid", "%s can't be blank" % name, [("request", name, "blank")])
            return None
        if kind is int and isinstance(value, float) and value.is_integer():
            value = int(value)
        if not isinstance(value, kind) or (kind is int and isinstance(value, bool)):
            raise ApiError(422, "invalid", "%s is invalid" % name, [("request", name, "invalid")])
        return value


def paginate(ctx, rows, default_per_page=20):
    """Slices by page/per_page and returns (rows, headers with x-total)."""
    page = max(1, ctx.qint("page", 1))
    per_page = max(0, min(100, ctx.qint("per_page", ctx.qint("limit", default_per_page))))
    return rows[(page - 1) * per_page: page * per_page], {"x-total": str(len(rows))}
