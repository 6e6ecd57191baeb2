package de.pridatix.pruefmodul.util;

import java.util.NoSuchElementException;

/**
 * The string tokenizer class allows an application to break a
 * string into tokens separated by a single delimiter character. It
 * does not distinguish between identifiers, numbers, and quoted
 * strings, nor does it recognize and skip comments.
 */
public class StringTokenizer {
    /**
     * current position in string
     */
    private int currentPosition_ = 0;
    /**
     * new position in string
     */
    private int newPosition_ = -1;
    /**
     * maximum position in string
     */
    private int maxPosition_;
    /**
     * string to be tokenized
     */
    private String string_;
    /**
     * delimiter between tokens
     */
    private char delimiter_;

    /**
     * Constructs a string tokenizer for the specified string and delimiter
     */
    public StringTokenizer(String text, char delim) {
        string_ = text;
        // The length is cached, so a null text throws NullPointerException here rather than later.
        maxPosition_ = text.length();
        delimiter_ = delim;
    }

    /**
     * Resets the tokenizer with a new string
     */
    public void reset(String text) {
        currentPosition_ = 0;
        newPosition_ = -1;
        string_ = text;
        maxPosition_ = text.length();
    }

    /**
     * skips a single delimiter, so consecutive delimiters yield empty tokens
     */
    private int skipDelimiter(int startPos) {
        int position = startPos;
        while (position < maxPosition_) {
            char c = string_.charAt(position);
            if (delimiter_ == c) {
                // The second test compares the char with itself and is always true. The loop
                // therefore stops exactly when a delimiter follows the one at startPos.
                if (!((position - 1 < startPos) || !(c == string_.charAt(position)))) {
                    break;
                }
            } else break;
            position++;
        }
        return position;
    }

    /**
     * finds next delimiter
     */
    private int scanToken(int startPos) {
        int position = startPos;
        while (position < maxPosition_) {
            char c = string_.charAt(position);
            if (delimiter_ == c) {
                break;
            }
            position++;
        }
        return position;
    }

    /**
     * Tests if there are more tokens available from this tokenizer's string.
     */
    public boolean hasMoreTokens() {
        // Caches the skip result, so the following nextToken does not compute it again. Repeated
        // calls give the same answer.
        newPosition_ = skipDelimiter(currentPosition_);
        return newPosition_ < maxPosition_;
    }

    /**
     * Returns the next token from this string tokenizer.
     */
    public String nextToken() {
        // Uses the position cached by hasMoreTokens if one is set. The cache is cleared so the
        // next call starts fresh.
        currentPosition_ = (newPosition_ >= 0) ? newPosition_ : skipDelimiter(currentPosition_);
        newPosition_ = -1;
        if (currentPosition_ >= maxPosition_) {
            throw new NoSuchElementException();
        }
        int start = currentPosition_;
        currentPosition_ = scanToken(currentPosition_);
        return string_.substring(start, currentPosition_);
    }

    /**
     * Returns the count of tokens from the current position.
     */
    public int countTokens() {
        // Uses the same skip and scan rules as nextToken and does not move the position. "a,,b"
        // from the start gives 3.
        int count = 0;
        int currpos = currentPosition_;
        while (currpos < maxPosition_) {
            currpos = skipDelimiter(currpos);
            if (currpos >= maxPosition_) break;
            currpos = scanToken(currpos);
            count++;
        }
        return count;
    }

    /**
     * Returns the number of delimiters in the whole string.
     */
    public int countDelimiters() {
        // Counts over the whole string regardless of the current position. "a,,b" gives 2, one
        // less than its token count.
        int count = 0;
        int position = 0;
        while (position < maxPosition_) {
            if (delimiter_ == string_.charAt(position++)) {
                count++;
            }
        }
        return count;
    }
}
