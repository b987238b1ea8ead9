package app.theme

/** The web app's theme choice; its darkMode payload is the index of an entry. */
enum class ThemeMode { SYSTEM, DARK, LIGHT }
