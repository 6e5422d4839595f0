#!/usr/bin/env python3
"""Stand-in for the KAMI order gateway, which cannot be had here: a small TMF 641 service order
API and its notification hub, kept in memory, for running and testing the service order manager
on this machine.

    python3 stubs/kami_gateway.py [port]        (port 31751 by default, as somconfig.properties says)

POST /api/serviceOrder                          stores an order, answers 201 with it
DELETE /api/serviceOrder/{serviceId}?orderId=   ceases that service of that order, answers 204
PATCH /api/serviceOrder/{serviceId}             applies the body's keys to that service, answers 200
POST /hub                                       {"callback": url} registers a listener, answers 201 with it
DELETE /hub/{id}                                removes that listener, answers 204

Every change to an order is posted to each listener as a state-change event. Ids are random, so
they stay unique across restarts.
"""
import json
import sys
import threading
import urllib.request
import uuid
from datetime import datetime, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

ORDER_PATH = "/api/serviceOrder"
orders = {}     # order id -> order
listeners = {}  # listener id -> callback URL
lock = threading.Lock()


def new_id():
    return uuid.uuid4().hex


def find_service(service_id):
    for order in orders.values():
        for item in order["serviceOrderItem"]:
            if item["service"].get("id") == service_id:
                return order, item, item["service"]
    return None, None, None


def notify(order, item):
    """Posts the order's state, and that of the item that changed, to each listener."""
    event = {"eventId": new_id(), "eventTime": datetime.now(timezone.utc).isoformat(),
             "eventType": "ServiceOrderStateChangeNotification",
             "event": {"serviceOrder": {"id": order["id"], "state": order["state"], "serviceOrderItem": {
                 "id": item.get("id"), "state": item.get("state"), "errorMessage": item.get("errorMessage")}}}}
    body = json.dumps(event).encode()
    threading.Thread(target=post_all, args=(list(listeners.values()), body), daemon=True).start()


def post_all(callbacks, body):
    for callback in callbacks:
        try:
            request = urllib.request.Request(callback, body, {"Content-Type": "application/json"})
            urllib.request.urlopen(request, timeout=5).close()
        except (OSError, ValueError):
            pass  # a callback that does not answer is skipped


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def reply(self, code, body=None):
        data = b"" if body is None else json.dumps(body).encode()
        self.send_response(code)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def error(self, code, reason):
        self.reply(code, {"code": str(code), "reason": reason})

    def read_json(self):
        """The body as JSON; raises ValueError when it is not JSON."""
        return json.loads(self.rfile.read(int(self.headers.get("Content-Length") or 0)) or b"null")

    def service_id(self):
        url = urlsplit(self.path)
        return url.path[len(ORDER_PATH) + 1:] if url.path.startswith(ORDER_PATH + "/") else None

    def do_POST(self):
        path = urlsplit(self.path).path
        try:
            body = self.read_json()
        except ValueError:
            return self.error(400, "the body is not JSON")
        with lock:
            if path == ORDER_PATH:
                self.create_order(body)
            elif path == "/hub":
                self.hub(body)
            else:
                self.error(404, "no such resource")

    def create_order(self, order):
        items = order.get("serviceOrderItem") if isinstance(order, dict) else None
        if not isinstance(items, list) or not items or not all(
                isinstance(item, dict) and isinstance(item.setdefault("service", {}), dict) for item in items):
            return self.error(400, "a service order needs a serviceOrderItem list of items")
        order.update(id=new_id(), state="acknowledged")
        order["href"] = ORDER_PATH + "/" + order["id"]
        for item in items:
            item["state"] = "acknowledged"
            if not item["service"].get("id"):
                item["service"]["id"] = new_id()
        orders[order["id"]] = order
        notify(order, items[0])
        self.reply(201, order)

    def hub(self, body):
        body = body if isinstance(body, dict) else {}
        if isinstance(body.get("callback"), str):
            listener = {"id": new_id(), "callback": body["callback"]}
            listeners[listener["id"]] = listener["callback"]
            self.reply(201, listener)
        else:
            self.error(400, "give a callback to register")

    def do_DELETE(self):
        self.rfile.read(int(self.headers.get("Content-Length") or 0))
        path = urlsplit(self.path).path
        if path.startswith("/hub/"):
            with lock:
                if listeners.pop(path[len("/hub/"):], None) is None:
                    return self.error(404, "no listener %s" % path[len("/hub/"):])
            return self.reply(204)
        order_id = parse_qs(urlsplit(self.path).query).get("orderId", [None])[0]
        with lock:
            order, item, service = find_service(self.service_id())
            if order is None or order["id"] != order_id:
                return self.error(404, "order %s holds no service %s" % (order_id, self.service_id()))
            service["state"] = "terminated"
            item["state"] = "completed"
            notify(order, item)
            self.reply(204)

    def do_PATCH(self):
        try:
            body = self.read_json()
        except ValueError:
            return self.error(400, "the body is not JSON")
        with lock:
            order, item, service = find_service(self.service_id())
            if order is None:
                return self.error(404, "no service %s" % self.service_id())
            if not isinstance(body, dict):
                return self.error(400, "the body must be a JSON object")
            service.update((key, value) for key, value in body.items() if key != "id")
            notify(order, item)
            self.reply(200, service)


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 31751), Handler).serve_forever()
