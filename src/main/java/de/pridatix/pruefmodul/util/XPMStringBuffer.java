/*
 * A thin wrapper around one StringBuilder. Each mutating method delegates to the builder and
 * returns this, so calls can be chained; index errors come straight from StringBuilder as
 * StringIndexOutOfBoundsException. delete() and replace(String) reset the length to zero, so a
 * single instance can be filled again for every new text.
 */
package de.pridatix.pruefmodul.util;

/**
 * Wiederverwendbarer, nicht synchronisierter Zeichenpuffer. Anders als
 * <tt>StringBuffer</tt> kann er mit <tt>delete()</tt> geleert und mit
 * <tt>replace(String)</tt> neu belegt werden, ohne ein neues Objekt anzulegen.
 */
public final class XPMStringBuffer implements CharSequence
{
  /**
   * Owned only by this wrapper and never handed out; toString and substring return new strings.
   */
  private final StringBuilder m_Buffer;

  public XPMStringBuffer()
  {
    m_Buffer = new StringBuilder();
  }

  public XPMStringBuffer(int nCapacity)
  {
    m_Buffer = new StringBuilder(nCapacity);
  }

  public XPMStringBuffer append(String sText)
  {
    // A null string is appended as the four characters "null", as StringBuilder does.
    m_Buffer.append(sText);
    return this;
  }

  public XPMStringBuffer append(CharSequence sText)
  {
    m_Buffer.append(sText);
    return this;
  }

  public XPMStringBuffer append(char c)
  {
    m_Buffer.append(c);
    return this;
  }

  public XPMStringBuffer append(int n)
  {
    m_Buffer.append(n);
    return this;
  }

  public XPMStringBuffer append(long n)
  {
    m_Buffer.append(n);
    return this;
  }

  public XPMStringBuffer append(Object object)
  {
    // Appends String.valueOf(object), so null gives "null".
    m_Buffer.append(object);
    return this;
  }

  public XPMStringBuffer append(char[] aChars, int nOffset, int nLength)
  {
    // Appends nLength characters starting at nOffset of the array.
    m_Buffer.append(aChars, nOffset, nLength);
    return this;
  }

  /**
   * Leert den Puffer.
   */
  public XPMStringBuffer delete()
  {
    // setLength(0) keeps the allocated capacity, so the next fill does not reallocate.
    m_Buffer.setLength(0);
    return this;
  }

  public XPMStringBuffer delete(int nStart, int nEnd)
  {
    // nEnd is exclusive and is cut to the current length; "abcdef" with delete(1, 3) gives "adef".
    m_Buffer.delete(nStart, nEnd);
    return this;
  }

  /**
   * Ersetzt den ganzen Inhalt durch den Text.
   */
  public XPMStringBuffer replace(String sText)
  {
    // Clears the buffer before appending, so "abc" followed by replace("x") leaves "x".
    m_Buffer.setLength(0);
    m_Buffer.append(sText);
    return this;
  }

  public XPMStringBuffer replace(int nStart, int nEnd, String sText)
  {
    // Replaces the characters from nStart up to the exclusive nEnd; "abcdef" with replace(1, 3,
    // "XY") gives "aXYdef".
    m_Buffer.replace(nStart, nEnd, sText);
    return this;
  }

  public XPMStringBuffer insert(int nOffset, String sText)
  {
    m_Buffer.insert(nOffset, sText);
    return this;
  }

  public int indexOf(String sText)
  {
    // Returns -1 when the text does not occur.
    return m_Buffer.indexOf(sText);
  }

  public int indexOf(String sText, int nFrom)
  {
    return m_Buffer.indexOf(sText, nFrom);
  }

  public int length()
  {
    return m_Buffer.length();
  }

  public char charAt(int nIndex)
  {
    return m_Buffer.charAt(nIndex);
  }

  public CharSequence subSequence(int nStart, int nEnd)
  {
    return m_Buffer.subSequence(nStart, nEnd);
  }

  public String substring(int nStart)
  {
    return m_Buffer.substring(nStart);
  }

  public String substring(int nStart, int nEnd)
  {
    return m_Buffer.substring(nStart, nEnd);
  }

  public void setCharAt(int nIndex, char c)
  {
    m_Buffer.setCharAt(nIndex, c);
  }

  public void getChars(int nSrcBegin, int nSrcEnd, char[] aDst, int nDstBegin)
  {
    m_Buffer.getChars(nSrcBegin, nSrcEnd, aDst, nDstBegin);
  }

  public String toString()
  {
    // Builds a new String on each call; later changes to the buffer do not affect it.
    return m_Buffer.toString();
  }
}
