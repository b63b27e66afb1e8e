package com.alnevex.groundwork.app.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Helpers for RxJava subscriptions. One returns a usable CompositeSubscription, making a new one
 * when the given one is null or already unsubscribed, because an unsubscribed composite
 * unsubscribes anything added to it. The other unsubscribes and ignores null.
 */
public class RxHelper {

    public static CompositeSubscription getNewCompositeSubIfUnsubscribed(CompositeSubscription subscription) {
        if (subscription == null || subscription.isUnsubscribed()) {
            return new CompositeSubscription();
        }
        return subscription;
    }

    public static void unsubscribeIfNotNull(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
