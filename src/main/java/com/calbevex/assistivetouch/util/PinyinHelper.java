/*
 * Converts each character of a string to one letter by comparing its GB2312 code with the codes of
 * the hanziTable characters, which the static block computes once. toInitials passes each
 * character through initialOf, and both sides of the comparison come from gbcode.
 */
package com.calbevex.assistivetouch.util;

public final class PinyinHelper
{
  private static char[] hanziTable = { '啊', '芭', '擦', '搭', '蛾', '发', '噶', '哈', '哈', '击', '喀', '垃', '妈', '拿', '哦', '啪', '期', '然', '撒', '塌', '塌', '塌', '挖', '昔', '压', '匝', '座' };

  private static char[] letterTable = { 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z' };
  private static int[] codeTable;

  static
  {
    codeTable = new int[hanziTable.length];
    for (int j = 0; j < hanziTable.length; j++)
      codeTable[j] = gbcode(hanziTable[j]);
  }

  /**
   * ASCII lowercase becomes uppercase ('b' to 'B') and uppercase is kept. Any other character gets
   * letterTable[j] for the first j whose code range holds its code. Where equal codes repeat in
   * the table, only the first index of the run can win, and a code past the last entry comes back
   * unchanged.
   */
  private static char initialOf(char ch) {
    if ((ch >= 'a') && (ch <= 'z'))
      ch = (char)((ch - 'a') + 65);
    else if ((ch < 'A') || (ch > 'Z'))
    {
      int gbc = gbcode(ch);

      if (gbc >= codeTable[0]) {
        int j;
        for (j = 0; j < 26; j++) {
          boolean b_next_smaller = false;
          if (gbc >= codeTable[j])
          {
            // 跳过与当前编码相同的表项
            int next;
            for (next = j + 1; (next < 26) && (codeTable[next] == codeTable[j]); next++) {
            }

            if (next == 26) {
              b_next_smaller = gbc <= codeTable[next];
            }
            else {
              b_next_smaller = gbc < codeTable[next];
            }
          }
          if (b_next_smaller)
            break;
        }

        if (j < 26)
          ch = letterTable[j];
        return ch;
      }
    }
    return ch;
  }

  public static String toInitials(String hans)
  {
    int j = hans.length();
    String initials = "";
    try {
      for (int stringCounter = 0; stringCounter < j; stringCounter++)
        initials = initials + initialOf(hans.charAt(stringCounter));
    }
    catch (Exception e) {
      initials = "";
    }
    return initials;
  }

  private static int gbcode(char ch) {
    int gbCode = 0;
    String str = new String() + ch;
    try {
      byte[] bytes = str.getBytes("GB2312");
      if (bytes.length >= 2)
        gbCode = (bytes[1] & 0xff) + (bytes[0] << 8 & 0xff00);
    }
    catch (Exception e)
    {
      // 不支持的编码时返回 0
    }
    return gbCode;
  }
}
