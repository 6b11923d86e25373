package lorlalio

/** What the lock did with the cabin key: still locked (trying), opened, or rejected it. */
enum class LockingState { LOCKED, OPEN, REJECTED }
