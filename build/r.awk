# reads aapt's R.txt, then pkg=NAME LIB/R.txt pairs; writes each library package's R.java under gen
FNR == NR { k = $2 " " $3; v = $4; for (i = 5; i <= NF; i++) v = v " " $i; val[k] = v; arr[k] = ($1 == "int[]"); next }
{ k = $2 " " $3 }
!(k in val) || seen[pkg, k]++ { next }
{ pk[pkg]; ty[pkg, $2]; body[pkg, $2] = body[pkg, $2] "    public static final int" (arr[k] ? "[] " : " ") $3 " = " val[k] ";\n" }
END {
  for (p in pk) {
    f = gen "/" p; gsub(/\./, "/", f); system("mkdir -p " f); f = f "/R.java"
    printf "package %s;\n\npublic final class R {\n", p > f
    for (pt in ty) { split(pt, s, SUBSEP); if (s[1] == p) printf "  public static final class %s {\n%s  }\n", s[2], body[pt] > f }
    print "}" > f; close(f)
  }
}
