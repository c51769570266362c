package text.names;

// Stand-in for the Kotlin string functions' facade that NamesKt extends; NamesKt calls nothing on it.
public class StringHelpers {
}
