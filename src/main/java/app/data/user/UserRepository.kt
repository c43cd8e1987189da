package app.data.user

/** The signed-in user's account on the backend. */
interface UserRepository
