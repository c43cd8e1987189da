package app.subscription.activate
