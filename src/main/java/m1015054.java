/**
 * Declares an empty class with no fields, methods or constructors beyond the default.
 */
class m1015054 {}
